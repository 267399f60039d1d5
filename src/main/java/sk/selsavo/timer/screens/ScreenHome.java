/*
 * Builds the home screen: a list of the current instance's running works, each with its elapsed
 * time, followed by links to the customer, project, task and work lists, the further-options
 * screen and the privacy policy. The works come from a folder query filtered on state 0 and the
 * current instance id.
 */
package sk.selsavo.timer.screens;

import java.util.ArrayList;

import sk.selsavo.framework.basics.Folder;
import sk.selsavo.framework.basics.documents.Instance;
import sk.selsavo.framework.helpers.Helper;
import sk.selsavo.framework.ui.Screen;
import sk.selsavo.framework.ui.components.LinkDocument;
import sk.selsavo.framework.ui.components.LinkScreen;
import sk.selsavo.framework.ui.components.Title;
import sk.selsavo.timer.ApplicationTimer;
import sk.selsavo.timer.R;
import sk.selsavo.timer.documents.Work;
import sk.selsavo.timer.screenforms.ScreenFormWork;
import sk.selsavo.timer.screenviews.ScreenViewCustomers;
import sk.selsavo.timer.screenviews.ScreenViewProjects;
import sk.selsavo.timer.screenviews.ScreenViewTasks;
import sk.selsavo.timer.screenviews.ScreenViewWorks;

public class ScreenHome extends Screen
{	
	@Override
	protected void defineContent()
	{	
		setTitle("Timer");
		setSubTitle("merač času...");
		
		super.defineContent();
					
		// active (not stopped) works of the current instance
		Folder folderWorks = ApplicationTimer.FOLDER_TT_WORKS.getFolder();
		// The query is configured on the fetched folder before loading; state = 0 picks works not
		// yet stopped, the value the work form replaces with 1 when stopping.
		folderWorks.getFolderQuery().setParentId(null);
		folderWorks.getFolderQuery().setCustomQuery("state = 0");
		folderWorks.getFolderQuery().setInstanceId(Instance.getCurrentInstanceId());
		folderWorks.loadDocuments(-1);
		
		LinkDocument l = null;
		
		// The cast through a raw ArrayList lets the loaded documents be iterated as Work.
		for (Work w : (ArrayList<Work>) (ArrayList) folderWorks.getDocuments())
		{
			// l is null only on the first pass, so the heading is added once and only when at
			// least one work exists; after the loop the same test adds the options heading.
			if(l == null)
			{
				Title title = new Title();
				title.setText("Aktívna úloha");
				content.addChildren(title);
			}
			
			l = new LinkDocument();
			l.setDocument(w);
			l.setFormClass(null, ScreenFormWork.class);
			l.setTitle(w.taskName.getValue());
			l.setDescription(w.customerName.getValue() + "\n" + w.projectName.getValue());
			l.setBackgroundImageId(getBubbleGreenResourceId());
			l.setImageId(R.drawable.icon_work);
			
			long time = w.end.getValue();
			
			// A running work has end 0, so its elapsed time is measured up to now.
			if(w.end.getValue() == 0)
				time = System.currentTimeMillis();
			
			// Elapsed time is end (or now) minus start, clamped to 0 so a start in the future
			// shows no time; for example, a start at 10:00 and now at 10:45 give 2,700,000 ms.
			time = time - w.start.getValue();
			
			if(time < 0)
				time = 0;
			
			l.setValue(Helper.getTimeAsValue(time));
			content.addChildren(l);
		}
		
		if(l != null)
		{
			Title title = new Title();
			title.setText("Možnosti");
			content.addChildren(title);
		}
		
		LinkScreen ls = new LinkScreen();
		ls.setTitle("Zákazníci");
		ls.setDescription("pre koho sa pracuje...");
		ls.setImageId(R.drawable.icon_customer);
		ls.setScreenClass(ScreenViewCustomers.class);
		content.addChildren(ls);
		
		ls = new LinkScreen();
		ls.setTitle("Projekty");
		ls.setDescription("na čom sa pracuje...");
		ls.setImageId(R.drawable.icon_project);
		ls.setScreenClass(ScreenViewProjects.class);
		content.addChildren(ls);
		
		ls = new LinkScreen();
		ls.setTitle("Úlohy");
		ls.setDescription("konkrétne zadania...");
		ls.setImageId(R.drawable.icon_task);
		ls.setScreenClass(ScreenViewTasks.class);
		content.addChildren(ls);
		
		ls = new LinkScreen();
		ls.setTitle("Práce");
		ls.setDescription("odpracovaný čas...");
		ls.setImageId(R.drawable.icon_work);
		ls.setScreenClass(ScreenViewWorks.class);
		content.addChildren(ls);
		
		ls = new LinkScreen();
		ls.setTitle("Ďalšie");
		ls.setDescription("zmena pracovnej plochy, zmena hesla, nastavenia replikácie, podpora autora, o aplikácii...");
		ls.setImageId(R.drawable.icon_cog);
		ls.setScreenClass(ScreenOther.class);
		content.addChildren(ls);
		
		content.addChildren(getPrivacyPolicyLink());
	}
}
