/*
 * Builds the customer list screen: it sets title, subtitle and icon, installs a ViewCustomers as
 * the view before the superclass setup runs, then shows the search field and adds a new-customer
 * action. The static addFilter, which the project and task screens also call, adds two links that
 * switch the showInactive setting, save it and show the screen again.
 */
package sk.selsavo.timer.screenviews;

import sk.selsavo.framework.ui.Action;
import sk.selsavo.framework.ui.Screen;
import sk.selsavo.framework.ui.ScreenView;
import sk.selsavo.framework.ui.components.Link;
import sk.selsavo.timer.R;
import sk.selsavo.timer.helpers.SettingsTimer;
import sk.selsavo.timer.views.ViewCustomers;

public class ScreenViewCustomers extends ScreenView {

	protected void defineContent() {

		setTitle("Zákazníci");
		setSubTitle("u koho sa pracuje");
		setPictureId(R.drawable.icon_customer);
		
		view = new ViewCustomers();
		
		super.defineContent();
		
		searchField.setVisible(true);

		addNewDocumentAction("Zákazník","vytvoriť nového zákazníka");

		ScreenViewCustomers.addFilter(this);

	}
	
	/**
	 * Settings are read once here only to decide which link is visible; each click builds fresh
	 * settings, writes showInactive, saves and calls screen.show(). Exactly one link is visible:
	 * with showInactive true only the filter link shows, with false only the remove-filter link.
	 */
	public static void addFilter(final Screen screen) {

		final SettingsTimer settings = new SettingsTimer();

		Link linkFilter = new Link();
		linkFilter.setTitle("Aktívne dokumenty");
		linkFilter.setDescription("Odfiltrovať neaktívne dokumenty");
		linkFilter.setImageId(R.drawable.icon_filter);
		linkFilter.setAction(new Action() {
			public void onExecute(android.view.View viewSender) {
				SettingsTimer currentSettings = new SettingsTimer();
				currentSettings.showInactive.setValue(false);
				currentSettings.save();
				screen.show();
			}
		});
		if (settings.showInactive.getValue())
			linkFilter.setVisible(true);
		else
			linkFilter.setVisible(false);
		screen.addAction(linkFilter);

		Link linkRemoveFilter = new Link();
		linkRemoveFilter.setTitle("Všetky dokumenty");
		linkRemoveFilter.setDescription("Nefiltrovať neatívne dokumenty");
		linkRemoveFilter.setImageId(R.drawable.icon_filter);
		linkRemoveFilter.setAction(new Action() {
			public void onExecute(android.view.View viewSender) {
				SettingsTimer currentSettings = new SettingsTimer();
				currentSettings.showInactive.setValue(true);
				currentSettings.save();
				screen.show();
			}
		});
		if (!settings.showInactive.getValue())
			linkRemoveFilter.setVisible(true);
		else
			linkRemoveFilter.setVisible(false);
		screen.addAction(linkRemoveFilter);

	}

}
