/*
 * Lists tasks from the tasks folder under the given parent project, hiding rows whose state is not
 * 0 unless the showInactive setting is on; rows open ScreenFormTask and state 1 rows get a red
 * bubble.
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
import sk.selsavo.timer.screenforms.ScreenFormTask;

public class ViewTasks extends View {

	/**
	 * parentProjectId becomes the parent id of the tasks query; ScreenViewTasks passes null.
	 */
	public ViewTasks(String parentProjectId) {
		
		super();
		
		Folder folder = ApplicationTimer.FOLDER_TT_TASKS.getFolder();

		folder.getFolderQuery().setParentId(parentProjectId);
		
		SettingsTimer settings = new SettingsTimer();
		
		// The setting is read once here: true clears the custom query, false keeps only state 0
		// rows. A toggle by the filter links therefore takes effect only on a view constructed
		// afterwards.
		if(settings.showInactive.getValue())
			folder.getFolderQuery().setCustomQuery(null);
		else
			folder.getFolderQuery().setCustomQuery("state = 0");
		
		setFolder(folder);
		setFormClass(ScreenFormTask.class);
		setPictureId(R.drawable.icon_task);

	}

	protected boolean onRowDisplay(Link link,Document document) {
		
		if(document.state.getValue() == 1) {
			link.setBackgroundImageId(Screen.getBubbleRedResourceId());
		} 

		return true;

	}

}
