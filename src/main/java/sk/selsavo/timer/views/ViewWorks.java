/*
 * Lists work records under a parent task with sorting direction 1, and inserts year, month and day
 * header links as rows are displayed. onRowDisplay compares each row's start date with the last
 * seen year, month and day, adds a header when one changes, and adds the row's duration to running
 * totals shown on the current headers. Each group stays contiguous only if rows arrive ordered by
 * start, and newSearch resets the trackers before a new pass.
 */
package sk.selsavo.timer.views;

import java.util.Calendar;
import java.util.Locale;

import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.Folder;
import sk.selsavo.framework.helpers.Helper;
import sk.selsavo.framework.ui.Screen;
import sk.selsavo.framework.ui.components.Link;
import sk.selsavo.framework.ui.components.View;
import sk.selsavo.timer.ApplicationTimer;
import sk.selsavo.timer.R;
import sk.selsavo.timer.documents.Work;
import sk.selsavo.timer.screenforms.ScreenFormWork;

public class ViewWorks extends View {

	public ViewWorks(String parentTaskId) {

		super();

		Folder folder = ApplicationTimer.FOLDER_TT_WORKS.getFolder();

		folder.getFolderQuery().setSortingDirection(1); 
		folder.getFolderQuery().setParentId(parentTaskId);

		setFolder(folder);
		setFormClass(ScreenFormWork.class);
		setPictureId(R.drawable.icon_work);
		
		// -1000 matches no Calendar field value, so the first row always opens a year, a month and
		// a day header.
		lastYear = -1000;
		lastMonth = -1000;
		lastDay = -1000;
		
		lastYearTime = 0;
		lastMonthTime = 0;
		lastDayTime = 0;

	}
	
	private int lastYear = -1000; 
	private long lastYearTime = 0;
	
	Link linkYear;
	private int lastMonth = -1000;
	private long lastMonthTime = 0;
	
	Link linkMonth;
	
	private int lastDay = -1000;
	private long lastDayTime= 0;
	
	Link linkDay;
	
	protected boolean onRowDisplay(Link link, Document document) {

		Calendar calendar = Calendar.getInstance(Locale.getDefault());
		Work work = (Work) document;
		
		calendar.setTimeInMillis(work.start.getValue());
		
		if(calendar.get(Calendar.YEAR) != lastYear) {
			lastYear = calendar.get(Calendar.YEAR);
			
			// Without this reset, January rows of two consecutive years would share one month
			// header.
			lastYearTime = 0;
			// a new year always starts a new month group
			lastMonth = -1000;
			
			linkYear = new Link();
			linkYear.setTitle(lastYear+"");
			linkYear.setBackgroundImageId(Screen.getBubbleRedResourceId());
			addChildrenAndView(linkYear);
		}
		
		if(calendar.get(Calendar.MONTH) != lastMonth) {
			lastMonth = calendar.get(Calendar.MONTH);
			
			lastMonthTime = 0;
			// a new month always starts a new day group
			lastDay = -1000;
			
			linkMonth = new Link();
			// Calendar.MONTH is zero-based, so month 0 is shown as 1.
			linkMonth.setTitle(lastYear+" / "+(lastMonth+1));
			linkMonth.setBackgroundImageId(Screen.getBubbleBlueResourceId());
			addChildrenAndView(linkMonth);
		}
		
		if(calendar.get(Calendar.DAY_OF_MONTH) != lastDay) {
			lastDay = calendar.get(Calendar.DAY_OF_MONTH);
			
			lastDayTime = 0;
			
			linkDay = new Link();
			linkDay.setTitle(lastDay+"."+(lastMonth+1)+"."+lastYear);
			linkDay.setBackgroundImageId(Screen.getBubbleGreenResourceId());
			addChildrenAndView(linkDay);
		}
		
		link.setTitle(work.taskName.getValue());
		
		link.setDescription(work.customerName.getValue() + "\n" + work.projectName.getValue()
				+ (!document.description.getValue().equals("") ? "\n\n" + document.description.getValue() : ""));
		
		// unfinished work is counted up to now
		long timeInMillis =  work.end.getValue() == 0 ? System.currentTimeMillis() - work.start.getValue() : work.end.getValue()  - work.start.getValue();
		
		// A negative span, such as an end before the start, is clamped to 0, so the totals never
		// shrink.
		if(timeInMillis < 0) {
			timeInMillis = 0;
		}
		
		// Totals grow with each row displayed.
		lastDayTime += timeInMillis;
		lastMonthTime += timeInMillis;
		lastYearTime += timeInMillis;
		
		// Header values are rewritten after every row. For example, rows of 30 and 45 minutes in
		// one day leave the day header at 75 minutes.
		link.setValue(Helper.getTimeAsValue(timeInMillis));
		linkYear.setValue(Helper.getTimeAsValue(lastYearTime));
		linkMonth.setValue(Helper.getTimeAsValue(lastMonthTime));
		linkDay.setValue(Helper.getTimeAsValue(lastDayTime));
		
		// State 0 work is marked green, while the other views mark state 1 red.
		if (document.state.getValue() == 0) {
			link.setBackgroundImageId(Screen.getBubbleGreenResourceId());
		}

		return true;
	}
	
	/**
	 * Trackers and totals are cleared before the superclass search, so a new pass opens fresh
	 * headers instead of continuing the old groups.
	 */
	public void newSearch() {
		
		lastYear = -1000;
		lastMonth = -1000;
		lastDay = -1000;
		
		lastYearTime = 0;
		lastMonthTime = 0;
		lastDayTime = 0;
		
		super.newSearch();
		
	}

}
