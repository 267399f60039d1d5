/*
 * Sets up the project list screen with a ViewProjects given a null parent customer, a visible
 * search field and the shared active/all filter links.
 */
package sk.selsavo.timer.screenviews;

import sk.selsavo.framework.ui.ScreenView;
import sk.selsavo.timer.R;
import sk.selsavo.timer.views.ViewProjects;

public class ScreenViewProjects extends ScreenView {
	
	protected void defineContent() {

		setTitle("Projekty");
		setSubTitle("na čom sa pracuje");
		setPictureId(R.drawable.icon_project);
		
		view = new ViewProjects(null);
		
		super.defineContent();
		
		searchField.setVisible(true);
		
		ScreenViewCustomers.addFilter(this);
		
	}

}
