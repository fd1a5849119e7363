/*
 * Stand-in applet host, since no current browser or package hosts applets on Java 17: a Frame
 * that holds mainp10 and serves as its AppletStub and AppletContext. The code base is the folder
 * that holds the built classes and images, parameters come from name=value arguments and images
 * through Toolkit. Closing the window exits.
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

public class applethost extends Frame implements AppletStub, AppletContext {

	Hashtable params = new Hashtable();
	mainp10 applet = new mainp10();

	public static void main(String[] args)
	{
		new applethost(args);
	}

	public applethost(String[] args)
	{
		super("mainp10");
		for(int i = 0; i < args.length; i++) {
			int eq = args[i].indexOf('=');
			if(eq > 0)
				params.put(args[i].substring(0, eq), args[i].substring(eq + 1));
		}
		this.add(applet);
		applet.setStub(this);
		applet.init();
		this.setSize(600, 400);
		this.show();
		applet.start();
	}

	public boolean handleEvent(Event event)
	{
		if(event.id == Event.WINDOW_DESTROY)
			System.exit(0);
		return super.handleEvent(event);
	}

	public boolean isActive() { return true; }
	public URL getDocumentBase() { return getCodeBase(); }
	public URL getCodeBase() { return mainp10.class.getProtectionDomain().getCodeSource().getLocation(); }
	public String getParameter(String name) { return (String)params.get(name); }
	public AppletContext getAppletContext() { return this; }
	public void appletResize(int width, int height) { }

	public Image getImage(URL url) { return Toolkit.getDefaultToolkit().getImage(url); }
	public AudioClip getAudioClip(URL url) { return null; }
	public Applet getApplet(String name) { return null; }
	public Enumeration getApplets() { return new Vector().elements(); }
	public void showDocument(URL url) { }
	public void showDocument(URL url, String target) { }
	public void showStatus(String status) { }
	public void setStream(String key, InputStream stream) { }
	public InputStream getStream(String key) { return null; }
	public Iterator getStreamKeys() { return null; }
}
