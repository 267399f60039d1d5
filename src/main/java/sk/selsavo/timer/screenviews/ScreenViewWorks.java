/*
 * Sets up the work list screen with a ViewWorks given a null parent task and a visible search
 * field, without filter links.
 */
package sk.selsavo.timer.screenviews;

import sk.selsavo.framework.ui.ScreenView;
import sk.selsavo.timer.R;
import sk.selsavo.timer.views.ViewWorks;

public class ScreenViewWorks extends ScreenView {
	
	protected void defineContent() {

		setTitle("Práce");
		setSubTitle("odpracovaný čas...");
		setPictureId(R.drawable.icon_work);
		view = new ViewWorks(null);
		
		super.defineContent();
		
		searchField.setVisible(true);
		
	}

}
