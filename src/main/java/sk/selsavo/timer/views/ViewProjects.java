/*
 * Lists projects from the projects folder under the given parent customer, hiding rows whose state
 * is not 0 unless the showInactive setting is on; rows open ScreenFormProject and state 1 rows get
 * a red bubble.
 */
package sk.selsavo.timer.views;

import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.Folder;
import sk.selsavo.framework.ui.Screen;
import sk.selsavo.framework.ui.components.Link;
import sk.selsavo.framework.ui.components.View;
import sk.selsavo.timer.ApplicationTimer;
import sk.selsavo.timer.R;
import sk.selsavo.timer.helpers.SettingsTimer;
import sk.selsavo.timer.screenforms.ScreenFormProject;

public class ViewProjects extends View {

	public ViewProjects(String parentCustomerID) {

		super();
		
		Folder folder = ApplicationTimer.FOLDER_TT_PROJECTS.getFolder();

		// The id is passed to the query as given, including the null that ScreenViewProjects
		// supplies.
		folder.getFolderQuery().setParentId(parentCustomerID);
		
		SettingsTimer settings = new SettingsTimer();
		
		// Read once per construction: true clears the custom query, false keeps only state 0 rows.
		if(settings.showInactive.getValue())
			folder.getFolderQuery().setCustomQuery(null);
		else
			folder.getFolderQuery().setCustomQuery("state = 0");
		
		setFolder(folder);
		setFormClass(ScreenFormProject.class);
		setPictureId(R.drawable.icon_project);

	}
	
	protected boolean onRowDisplay(Link link,Document document) {
		
		if(document.state.getValue() == 1) {
			link.setBackgroundImageId(Screen.getBubbleRedResourceId());
		} 

		return true;

	}

}
