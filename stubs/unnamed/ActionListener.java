/* Stand-in for the phone UI toolkit. */
package unnamed;

public interface ActionListener {

    void actionPerformed(ActionEvent evt);
}
