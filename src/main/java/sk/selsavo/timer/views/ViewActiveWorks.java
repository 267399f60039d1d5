/*
 * Lists work records with state 0 from the works folder, with the parent id set to null, opening
 * ScreenFormWork for a row.
 */
package sk.selsavo.timer.views;

import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.Folder;
import sk.selsavo.framework.ui.Screen;
import sk.selsavo.framework.ui.components.Link;
import sk.selsavo.framework.ui.components.View;
import sk.selsavo.timer.ApplicationTimer;
import sk.selsavo.timer.R;
import sk.selsavo.timer.screenforms.ScreenFormWork;

public class ViewActiveWorks extends View {

	public ViewActiveWorks() {

		super();
		
		Folder folder = ApplicationTimer.FOLDER_TT_WORKS.getFolder();

		folder.getFolderQuery().setParentId(null);
		folder.getFolderQuery().setCustomQuery("state = 0");
		
		setFolder(folder);
		setFormClass(ScreenFormWork.class);
		setPictureId(R.drawable.icon_work);

	}

	protected boolean onRowDisplay(Link link, Document document) {

		// State 1 rows get the red bubble, the same marking the project and task views use; other
		// rows keep the default background.
		if (document.state.getValue() == 1) {
			link.setBackgroundImageId(Screen.getBubbleRedResourceId());
		}

		return true;
	}

}
