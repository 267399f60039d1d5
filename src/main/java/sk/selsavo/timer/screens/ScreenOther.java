/*
 * Builds the further-options screen: the instance change, password change, replication and about
 * links from the base screen, then a yellow support message followed by the support link.
 */
package sk.selsavo.timer.screens;

import sk.selsavo.framework.basics.Expression;
import sk.selsavo.framework.ui.Screen;
import sk.selsavo.framework.ui.components.Text;
import sk.selsavo.timer.R;

public class ScreenOther extends Screen
{	
	@Override
	protected void defineContent()
	{	
		setTitle("Ďalšie");
		setSubTitle("zmena pracovnej plochy, zmena hesla, nastavenia replikácie, podpora autora, o aplikácii...");
		setPictureId(R.drawable.icon_cog);
		
		super.defineContent();
		
		content.addChildren(getChangeInstanceLink());
		content.addChildren(getChangePasswordLink());
		content.addChildren(getReplicationLink());
		content.addChildren(getAboutLink());
		
		// The Expression holds the message in Slovak and English, and getValue supplies the text
		// the Text component shows.
		Expression e = new Expression();
		e.setSlovak("Ak sa ti páči táto aplikácia, prosím nainštaluj Donater a podpor stvoriteľa...");
		e.setEnglish("If you like this application, please install Donater and support creator...");
		
		Text t = new Text();
		t.setText(e.getValue());
		t.setTextColorId(R.color.yellow);
		content.addChildren(t);
		
		content.addChildren(getSupportMeLink());		
	}
}
