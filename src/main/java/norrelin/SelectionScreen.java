/*
 * Shows a titled list of choices as an implicit List and reports the outcome to the midlet.
 * Picking an entry passes the title and chosen index to selectionScreenSelection; the back command
 * calls selectionScreenClosed. The title is the only thing passed that tells one screen from
 * another.
 */
package norrelin;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public class SelectionScreen extends List implements CommandListener {

    private final NorreLinMIDlet midlet;

    public SelectionScreen(NorreLinMIDlet midlet, String title,
            int elemCount, String selections[], int selection, String backString) {

        super(title, List.IMPLICIT);

        this.midlet = midlet;

        // elemCount must not exceed the length of selections.
        for (int i = 0; i < elemCount; i++) {
            this.append(selections[i], null);
        }

        // selection must be a valid index below elemCount.
        this.setSelectedIndex(selection, true);
        this.addCommand(new Command(backString, Command.BACK, 1));
        this.setCommandListener(this);
    }

    public void commandAction(Command c, Displayable d) {
        // In an IMPLICIT list, choosing an item fires SELECT_COMMAND, so any other command, here
        // the added back command, counts as closing.
        if (c == SELECT_COMMAND) {
            midlet.selectionScreenSelection(this.getTitle(), this.getSelectedIndex());
        } else {
            midlet.selectionScreenClosed(this.getTitle());
        }
    }

    public void setElement(int eleNum, String newText) {

        this.set(eleNum, newText, null);
    }
}
