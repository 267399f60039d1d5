/*
 * Shows and edits one Work document on a form screen. It lists the customer, project and task
 * above the work, offers an action to stop a running work, and has text fields for start, end and
 * note. Start and end are stored as millisecond timestamps, but the user edits each as separate
 * day and time strings: defineContent fills the strings from the timestamps and beforeSave parses
 * them back, so both steps must keep the same format. A state of 0 marks a work that is still
 * running.
 */
package sk.selsavo.timer.screenforms;

import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.properties.PropertyText;
import sk.selsavo.framework.ui.Action;
import sk.selsavo.framework.ui.ScreenForm;
import sk.selsavo.framework.ui.components.Field;
import sk.selsavo.framework.ui.components.Form;
import sk.selsavo.framework.ui.components.Link;
import sk.selsavo.framework.ui.components.LinkDocument;
import sk.selsavo.framework.ui.components.Section;
import sk.selsavo.framework.ui.components.Text;
import sk.selsavo.framework.ui.components.Title;
import sk.selsavo.timer.R;
import sk.selsavo.timer.documents.Customer;
import sk.selsavo.timer.documents.Project;
import sk.selsavo.timer.documents.Task;
import sk.selsavo.timer.documents.Work;

public class ScreenFormWork extends ScreenForm
{
	public ScreenFormWork()
	{
		// The anonymous Form subclass hooks saving so the edited text fields are written back into
		// the timestamp fields.
		super(new Form(new Work()){
			@Override
			public void beforeSave()
			{
				super.beforeSave();
			
				// --- START TIME ---
				
				try
				{
					// Date and time are joined with one space and parsed as day.month.year
					// hour:minute in the default locale; the parser accepts the unpadded day,
					// month and hour that defineContent writes, so 5.3.2024 and 9:05 come back as
					// the same minute. Any failure, including empty text, is swallowed and leaves
					// start unchanged.
					SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault());
					Date date = sdf.parse( ((Work)getDocument()).startDate.getValue() + " " + ((Work)getDocument()).startTime.getValue());
					((Work)getDocument()).start.setValue(date.getTime());
				}
				catch (Exception e)
				{
					
				}
				
				// --- END TIME ---
				try
				{
					// Same conversion for the end; when both end fields are blank the joined text
					// is a single space, the parse throws, and end keeps its stored value.
					SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault());
					Date date = sdf.parse( ((Work)getDocument()).endDate.getValue() + " " + ((Work)getDocument()).endTime.getValue());
					((Work)getDocument()).end.setValue(date.getTime());
				}
				catch (Exception e)
				{
					
				}	
			}
		});
	}
	
	@Override
	protected void defineContent()
	{	
		// A new document gets a plain title, while an existing one also shows its own title as
		// subtitle.
		if(form.isNewDocument())
			setTitle("Nová práca");
		else
		{
			setTitle("Práca");
			setSubTitle(form.getDocument().title.getValue());
		}
		
		setPictureId(R.drawable.icon_work);
		
		super.defineContent();
		
		// info
		
		Section section = new Section();
		section.setName("Základné informácie");
		content.addChildren(section);		
		
		// Walks up the parent chain from the work to its task, project and customer; the three
		// labelled links are added only when every level loads, so a break at any level leaves the
		// section without them.
		Task task = (Task) Document.load(form.getDocument().parent.getValue(), Task.class, true);
		if(task != null)
		{
			Project project = (Project) Document.load(task.parent.getValue(), Project.class, true);
			if(project != null)
			{
				Customer customer = (Customer) Document.load(project.parent.getValue(), Customer.class, true);
				if(customer != null)
				{					
					Text text = new Text();
					text.setText("Zákazník : ");
					section.addChildren(text);
					
					LinkDocument l = new LinkDocument();
					l.setImageId(R.drawable.icon_customer);
					l.setFormClass(null, ScreenFormCustomer.class);
					l.setDocument(customer);
					section.addChildren(l);
					
					text = new Text();
					text.setText("Projekt : ");
					section.addChildren(text);
					
					l = new LinkDocument();
					l.setImageId(R.drawable.icon_project);
					l.setFormClass(null, ScreenFormProject.class);
					l.setDocument(project);
					section.addChildren(l);
					
					text = new Text();
					text.setText("Úloha : ");
					section.addChildren(text);
					
					l = new LinkDocument();
					l.setImageId(R.drawable.icon_task);
					l.setFormClass(null, ScreenFormTask.class);
					l.setDocument(task);
					section.addChildren(l);
				}
			}				
		}
		
		// menu
		Link link = new Link();
		
		// Only saved works get the options heading and stop action; the link starts hidden and is
		// shown below while the work runs, otherwise the heading is hidden so it does not stand
		// empty.
		if(!form.isNewDocument())
		{
			Title title = new Title();
			title.setText("Možnosti");
			content.addChildren(title);
			
			link.setTitle("Zastaviť prácu");
			link.setDescription("dosť bolo...");
			link.setImageId(R.drawable.icon_cancel);
			link.setVisible(false);
			link.setAction(new Action() {
				
				@Override
				public void onExecute(View viewSender)
				{	
					// Stopping sets state 1, stamps the end with the current time, saves, and
					// calls show() to rebuild the screen so the link and the end fields reflect
					// the new state.
					form.getDocument().state.setValue(1);
					((Work)form.getDocument()).end.setValue(System.currentTimeMillis());
					form.getDocument().save(true);
					
					show();
				}
			});
			content.addChildren(link);
			
			if(form.getDocument().state.getValue() == 0)
				link.setVisible(true);
			else
				title.setVisible(false);
		}
		
		// FIELDS
		
		Calendar cal = Calendar.getInstance();
		// The text fields are regenerated from the stored start each time content is defined;
		// Calendar months are zero-based, hence the plus one, and only minutes are zero-padded, so
		// 9:05 on 5 March 2024 becomes 5.3.2024 and 9:05.
		cal.setTimeInMillis(((Work)form.getDocument()).start.getValue());
		int minute = cal.get(Calendar.MINUTE);		
		((Work)form.getDocument()).startDate.setValue(cal.get(Calendar.DAY_OF_MONTH) + "." + (cal.get(Calendar.MONTH) + 1) + "." + cal.get(Calendar.YEAR));
		((Work)form.getDocument()).startTime.setValue(cal.get(Calendar.HOUR_OF_DAY) + ":" + ((minute < 10) ? "0" : "") + minute);
		
		section.addChildren(new Field(form, ((Work)form.getDocument()).startDate, "Začiatok práce - deň :", "Zadajte začiatok práce - deň"));
		section.addChildren(new Field(form, ((Work)form.getDocument()).startTime, "Začiatok práce - čas :", "Zadajte začiatok práce - čas"));
		
		// An end of 0 means the work has not ended, so the end fields are left empty rather than
		// showing the epoch.
		if(((Work)form.getDocument()).end.getValue() != 0)
		{
			cal = Calendar.getInstance();
			cal.setTimeInMillis(((Work)form.getDocument()).end.getValue());
			minute = cal.get(Calendar.MINUTE);		
			((Work)form.getDocument()).endDate.setValue(cal.get(Calendar.DAY_OF_MONTH) + "." + (cal.get(Calendar.MONTH) + 1) + "." + cal.get(Calendar.YEAR));
			((Work)form.getDocument()).endTime.setValue(cal.get(Calendar.HOUR_OF_DAY) + ":" + ((minute < 10) ? "0" : "") + minute);
		}
		else
		{
			((Work)form.getDocument()).endDate.setValue("");
			((Work)form.getDocument()).endTime.setValue("");
		}
		
		section.addChildren(new Field(form, ((Work)form.getDocument()).endDate, "Koniec práce - deň :", "Zadajte koniec práce - deň"));
		section.addChildren(new Field(form, ((Work)form.getDocument()).endTime, "Koniec práce - čas :", "Zadajte koniec práce - čas"));
		
		section.addChildren(new Field(form, ((Work)form.getDocument()).note, "Poznámka :", "Zadajte poznámku"));
	}
}
