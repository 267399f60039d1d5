/*
 * Lists customers from the customers folder, filtered by the showInactive setting read when the
 * view is constructed, and opens ScreenFormCustomer for a row; customers in the inactive state are
 * drawn with a red bubble.
 */
package sk.selsavo.timer.views;

import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.Folder;
import sk.selsavo.framework.ui.Screen;
import sk.selsavo.framework.ui.components.Link;
import sk.selsavo.framework.ui.components.View;
import sk.selsavo.timer.ApplicationTimer;
import sk.selsavo.timer.R;
import sk.selsavo.timer.documents.Customer;
import sk.selsavo.timer.helpers.SettingsTimer;
import sk.selsavo.timer.screenforms.ScreenFormCustomer;

public class ViewCustomers extends View {
	
	public ViewCustomers() {
		
		super();
		
		Folder folder = ApplicationTimer.FOLDER_TT_CUSTOMERS.getFolder();
		
		SettingsTimer settings = new SettingsTimer();
		
		// A null custom query applies no state filter, while "state = 0" keeps only state 0 rows.
		// The setting is read only here, so a toggle affects only a view constructed afterwards.
		if(settings.showInactive.getValue())
			folder.getFolderQuery().setCustomQuery(null);
		else
			folder.getFolderQuery().setCustomQuery("state = 0");
		
		setFolder(folder);
		setFormClass(ScreenFormCustomer.class);
		setPictureId(R.drawable.icon_customer);

	}
	
	protected boolean onRowDisplay(Link link,Document document) {
		
		// Inactive rows get a red background; the project and task views use the same rule.
		if(document.state.getValue() == Customer.STATE_INACTIVE) {
			link.setBackgroundImageId(Screen.getBubbleRedResourceId());
		} 

		return true;
	}

}
