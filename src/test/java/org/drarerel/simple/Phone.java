package org.drarerel.simple;

import java.io.File;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import unnamed.Component;
import unnamed.Container;
import unnamed.Display;
import unnamed.Form;
import unnamed.Label;

/**
 * The program on the emulated phone, started in-process, with keys sent through the phone's
 * display to the current form.
 */
public final class Phone {

    /**
     * Negative codes are the emulated navigation and soft keys. Keypad keys are sent as their char
     * codes, as type does.
     */
    static final int UP = -1;
    static final int DOWN = -2;
    static final int FIRE = -5;
    static final int LEFT_SOFT = -6;
    static final int RIGHT_SOFT = -7;

    /**
     * The emulator keeps the record stores here, and the phone's file system in the folder
     * "filesystem".
     */
    static final File HOME = new File(System.getProperty("user.home"), ".microemulator");

    private Phone() {
    }

    /** Starts the program; a fresh start first deletes the record stores. */
    public static DCJsimple start(boolean fresh) throws Exception {
        // A missing HOME gives null, and nothing is deleted. Only the "suite" stores go, so files
        // written before a start survive.
        File[] stores = HOME.listFiles();
        for (int i = 0; fresh && stores != null && i < stores.length; i++) {
            if (stores[i].getName().startsWith("suite")) {
                delete(stores[i]);
            }
        }
        Headless.main(new String[]{"--usesystemclassloader", "--rms", "file",
            "--impl", "org.microemu.cldc.file.FileSystem", DCJsimple.class.getName()});
        DCJsimple midlet = (DCJsimple) MIDletBridge.getCurrentMIDlet();
        // Settling here lets the startup's queued work run before tests read the form.
        settle();
        return midlet;
    }

    static void delete(File f) {
        File[] children = f.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            delete(children[i]);
        }
        f.delete();
    }

    /** Writes a file into the phone's file system; path is below the root folders. */
    static File putFile(String path, String text) throws Exception {
        File f = new File(HOME, "filesystem/" + path);
        // The first path segment becomes a root folder, as the "c" in ImportTest shows.
        f.getParentFile().mkdirs();
        // An explicit UTF-8 encoding keeps Cyrillic text independent of the platform's default
        // charset.
        java.io.Writer w = new java.io.OutputStreamWriter(new java.io.FileOutputStream(f), "UTF-8");
        w.write(text);
        w.close();
        return f;
    }

    /** Runs r on the event thread and waits for it. */
    static void onUi(final Runnable r) throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        // The array lets the anonymous class hand back a failure. It is rethrown on the test
        // thread, so JUnit reports it there.
        final Throwable[] failure = new Throwable[1];
        MIDletBridge.getMIDletAccess().getDisplayAccess().getDisplay().callSerially(new Runnable() {
            public void run() {
                try {
                    r.run();
                } catch (Throwable t) {
                    failure[0] = t;
                } finally {
                    done.countDown();
                }
            }
        });
        // The timeout keeps a stuck event thread from blocking the run forever.
        if (!done.await(10, TimeUnit.SECONDS)) {
            throw new AssertionError("event thread did not answer");
        }
        if (failure[0] != null) {
            throw new AssertionError(failure[0]);
        }
    }

    /** Waits until what the event thread has queued, and what that queues, has run. */
    static void settle() throws InterruptedException {
        // Each round runs after everything queued before it. Three rounds catch work queued up to
        // two levels deep, but no deeper.
        for (int i = 0; i < 3; i++) {
            onUi(new Runnable() {
                public void run() {
                }
            });
        }
    }

    /** Presses and releases each key. */
    static void keys(final int... codes) throws InterruptedException {
        for (final int code : codes) {
            // Keys are pressed without waiting in between, and one settle follows all of them.
            press(code);
        }
        settle();
    }

    private static void press(final int code) throws InterruptedException {
        onUi(new Runnable() {
            public void run() {
                MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(code);
                MIDletBridge.getMIDletAccess().getDisplayAccess().keyReleased(code);
            }
        });
    }

    /** Chooses Выход, the first entry of the menu, and waits for the phone's launcher. */
    static void exit() throws InterruptedException {
        keys(LEFT_SOFT);
        // FIRE ends the program, so no settle follows it. The loop waits up to 5 s (100 * 50 ms)
        // and does not fail on a timeout.
        press(FIRE);
        for (int i = 0; i < 100 && MIDletBridge.getCurrentMIDlet() instanceof DCJsimple; i++) {
            Thread.sleep(50);
        }
    }

    /** Key presses that type each of these chars in a number field. */
    private static final String[] KEYPAD = {"+11", "-22", "*44", "/55", "(77", ")88", ".#"};

    /**
     * Types text on the keypad by multi-tap; the input-mode key '*' ends a char before the same
     * key starts the next.
     */
    static void type(String text) throws InterruptedException {
        int last = -1;
        for (int i = 0; i < text.length(); i++) {
            // Chars that are not in KEYPAD, such as digits, are pressed as themselves.
            String presses = String.valueOf(text.charAt(i));
            for (String k : KEYPAD) {
                if (k.charAt(0) == text.charAt(i)) {
                    presses = k.substring(1);
                }
            }
            // In "2-5", '-' starts with key 2, the same key as the '2' before it, so '*' is
            // pressed between them.
            if (presses.charAt(0) == last) {
                keys('*');
            }
            for (int j = 0; j < presses.length(); j++) {
                keys(presses.charAt(j));
            }
            last = presses.charAt(0);
        }
    }

    /** Moves the focus down to the component after the label with this caption. */
    static void focus(String caption) throws InterruptedException {
        // The loop gives up silently after 40 presses. A caption with no label makes after throw
        // instead.
        for (int i = 0; i < 40 && form().getFocused() != after(caption); i++) {
            keys(DOWN);
        }
    }

    static Form form() {
        return Display.getInstance().getCurrent();
    }

    /** Reads a private field that the screen shows. */
    static Object field(Object o, Class<?> owner, String name) throws Exception {
        // The field must be declared on owner itself, because getDeclaredField ignores
        // superclasses.
        java.lang.reflect.Field f = owner.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** The title the current form shows. */
    static String title() throws Exception {
        return (String) field(form(), Form.class, "title");
    }

    /** The components of type in the current form, in the order of the focus. */
    static <T> java.util.List<T> all(Class<T> type) {
        java.util.List<T> found = new java.util.ArrayList<T>();
        collect(form(), type, found);
        return found;
    }

    private static <T> void collect(Container c, Class<T> type, java.util.List<T> found) {
        // The search is depth first in child order, so nested components come right after their
        // container.
        for (int i = 0; i < c.getComponentCount(); i++) {
            Component child = c.getComponentAt(i);
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof Container) {
                collect((Container) child, type, found);
            }
        }
    }

    /** @return the component placed after the label with this caption */
    static Component after(String caption) {
        for (Label l : all(Label.class)) {
            if (caption.equals(l.getText())) {
                Container parent = l.getParent();
                // A label that is last in its container has no next component, and the search
                // moves on to later labels.
                for (int i = 0; i < parent.getComponentCount() - 1; i++) {
                    if (parent.getComponentAt(i) == l) {
                        return parent.getComponentAt(i + 1);
                    }
                }
            }
        }
        throw new AssertionError("no " + caption);
    }

    static String textAfter(String caption) {
        // This throws ClassCastException when the component after the caption is not a Label.
        return ((Label) after(caption)).getText();
    }
}
