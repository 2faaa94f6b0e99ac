/*
 * Shows a titled form holding the given text and a localized Back command. Any command reports the
 * form's title back to the midlet through textScreenClosed.
 */
package norrelin;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

class TextScreen extends Form implements CommandListener {
	private final NorreLinMIDlet midlet;
	
	TextScreen(NorreLinMIDlet midlet, String title, String text) {
		super(title);
		this.midlet = midlet;
		
		append(text);
		addCommand(new Command(Dictionary.getString(Dictionary.BACK), Command.BACK, 1));
		setCommandListener(this);
	}
	
	
	public void commandAction(Command c, Displayable d) {
		midlet.textScreenClosed(getTitle());
	}

}
