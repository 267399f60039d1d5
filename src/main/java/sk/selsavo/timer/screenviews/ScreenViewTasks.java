/*
 * Sets up the task list screen with a ViewTasks given a null parent project, a visible search
 * field and the shared active/all filter links.
 */
package sk.selsavo.timer.screenviews;

import sk.selsavo.framework.ui.ScreenView;
import sk.selsavo.timer.R;
import sk.selsavo.timer.views.ViewTasks;

public class ScreenViewTasks extends ScreenView {
	
	protected void defineContent() {

		setTitle("Úlohy");
		setSubTitle("konkrétne zadania...");
		setPictureId(R.drawable.icon_task);
		view = new ViewTasks(null);
		
		super.defineContent();
		
		searchField.setVisible(true);
		
		ScreenViewCustomers.addFilter(this);
		
	}

}
