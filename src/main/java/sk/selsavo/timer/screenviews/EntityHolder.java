/*
 * Holds a long time value together with a Link, both in public mutable fields.
 */
package sk.selsavo.timer.screenviews;

import sk.selsavo.framework.ui.components.Link;

public class EntityHolder {
	
	public long time;
	public Link link;
	
	public EntityHolder(long time,Link link) {
		this.time = time;
		this.link = link;
	}

}
