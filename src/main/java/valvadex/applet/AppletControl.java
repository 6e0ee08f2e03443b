/*
 * Declares the per-applet controls a host offers: close and exit modes as byte codes from NOTHING
 * to DESTROY_ALL_APPLETS, the applet's frame, and status text.
 */
package valvadex.applet;

import java.awt.Frame;

public interface AppletControl {
public static final byte NOTHING = 0;
public static final byte HIDE_WINDOW = 1;
public static final byte STOP_APPLET = 2;
public static final byte DESTROY_APPLET = 3;
public static final byte STOP_ALL_APPLETS = 4;
public static final byte DESTROY_ALL_APPLETS = 5;

/**
 * Equals the largest mode code, DESTROY_ALL_APPLETS.
 */
public static final byte CLOSE_EXIT_MAX_ID = 5;
public void setCloseMode(byte mode);
public void setExitMode(byte mode);
public byte getExitMode();
public byte getCloseMode();
public Frame getFrame();
public void showStatus(String text);
}
