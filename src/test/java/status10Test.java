/*
 * Drives the status panel through the real mainp10 and stub host, and checks it only through what
 * a user sees: label text and colour, button caption and enabled flag, and pixels that paint
 * draws. Clicks run the whole loop: the panel reports an event, mainp10 answers with new states,
 * and the panel updates. Some tests instead set states directly, as the owner would report them,
 * to reach cases no click produces.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Button;
import java.awt.Color;
import java.awt.Label;
import java.awt.MediaTracker;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/*
 * Each test starts mainp10 in the stubs/ host; a click is an ActionEvent dispatched to the real
 * button, which AWT hands on to the panel's handleEvent as an ACTION_EVENT.
 */
class status10Test {

	/**
	 * Positions in the panel's child list, so they hold only while status10 adds its components in
	 * this order. A wrong index makes label or button fail with a ClassCastException.
	 */
	static final int USERID = 0, SERVER = 1, CONNECT = 2, CONTROL = 4, FILE = 6;
	static final int BUTTON_CONNECT = 7, BUTTON_CONTROL = 8, BUTTON_FILE = 9;

	applethost host;
	status10 panel;

	/**
	 * Each argument is a name=value applet parameter. Waiting on the four images the panel loads
	 * from the code base lets drawn see them painted rather than still loading.
	 */
	void start(String... params) throws Exception
	{
		host = new applethost(params);
		panel = host.applet.status;
		MediaTracker tracker = new MediaTracker(panel);
		for(String name : new String[] {"client.gif", "server.gif", "ssl.gif", "line.gif"})
			tracker.addImage(host.applet.getImage(host.getCodeBase(), name), 0);
		tracker.waitForAll();
		assertFalse(tracker.isErrorAny());
	}

	@AfterEach
	void close()
	{
		// Each test builds its own host, so the frame is disposed here to free the window before
		// the next one.
		host.dispose();
	}

	Label label(int index) { return (Label)panel.getComponent(index); }
	Button button(int index) { return (Button)panel.getComponent(index); }

	void click(int index)
	{
		Button b = button(index);
		// The command string is the button's current caption, just as a real press would send it.
		b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getLabel()));
	}

	void assertLabel(int index, String text, Color color)
	{
		assertEquals(text, label(index).getText());
		assertEquals(color, label(index).getForeground());
	}

	void assertButton(int index, String caption, boolean enabled)
	{
		assertEquals(caption, button(index).getLabel());
		assertEquals(enabled, button(index).isEnabled());
	}

	/** Resizes the shown frame once the window system has settled, so no late event undoes it. */
	void resize(int width, int height) throws Exception
	{
		// Waiting for idle both before and after setSize keeps a late event from the first show
		// from undoing the new size before validate lays it out again.
		java.awt.Robot robot = new java.awt.Robot();
		robot.waitForIdle();
		host.setSize(width, height);
		robot.waitForIdle();
		host.validate();
	}

	/** Whether paint draws an image at (x, y) of the panel. */
	boolean drawn(int x, int y)
	{
		// The image starts black, so any pixel that is not black after paint counts as drawn. The
		// mask drops the alpha byte before the comparison.
		BufferedImage image = new BufferedImage(400, 200, BufferedImage.TYPE_INT_RGB);
		panel.paint(image.getGraphics());
		return (image.getRGB(x, y) & 0xffffff) != 0;
	}

	@Test
	void startShowsLoggedOffPanel() throws Exception
	{
		start("userid=alice");
		assertEquals(100, panel.getX());
		assertEquals(400, panel.getWidth());
		assertEquals("alice", label(USERID).getText());
		assertTrue(label(SERVER).getText() == null || label(SERVER).getText().isEmpty());
		assertLabel(CONNECT, "切断", Color.white);
		assertButton(BUTTON_CONNECT, "ログオン", true);
		assertLabel(CONTROL, "", Color.white);
		assertLabel(FILE, "", Color.white);
		assertButton(BUTTON_CONTROL, "実行", false);
		assertButton(BUTTON_FILE, "実行", false);
		// While logged off, images appear at both ends of the row and nothing is drawn between
		// them.
		assertTrue(drawn(65, 45) && drawn(335, 45));
		assertFalse(drawn(200, 45));
	}

	@Test
	void logOnAndOff() throws Exception
	{
		start("ssl=true");
		click(BUTTON_CONNECT);
		assertLabel(CONNECT, "SSLで接続中", Color.white);
		assertButton(BUTTON_CONNECT, "ログオフ", true);
		// The point at (200, 107) is drawn only after an SSL logon; logOnWithoutSsl checks that it
		// stays empty without one.
		assertTrue(drawn(200, 45) && drawn(200, 107));
		assertLabel(CONTROL, "切断", Color.blue);
		assertLabel(FILE, "切断", Color.blue);
		assertButton(BUTTON_CONTROL, "実行", true);
		assertButton(BUTTON_FILE, "実行", true);
		click(BUTTON_CONNECT);
		assertLabel(CONNECT, "切断", Color.white);
		assertButton(BUTTON_CONNECT, "ログオン", true);
		assertFalse(drawn(200, 45) || drawn(200, 107));
		assertLabel(CONTROL, "", Color.white);
		assertButton(BUTTON_CONTROL, "実行", false);
		assertButton(BUTTON_FILE, "実行", false);
	}

	@Test
	void logOnWithoutSsl() throws Exception
	{
		start();
		click(BUTTON_CONNECT);
		assertLabel(CONNECT, "接続中", Color.white);
		assertTrue(drawn(200, 45));
		assertFalse(drawn(200, 107));
	}

	void runAndStop(int status, int button)
	{
		// Logs on first because the worker buttons stay disabled while logged off.
		click(BUTTON_CONNECT);
		click(button);
		assertLabel(status, "接続中", Color.green);
		assertButton(button, "停止", true);
		click(button);
		assertLabel(status, "切断", Color.blue);
		assertButton(button, "実行", true);
	}

	@Test
	void remoteControl() throws Exception
	{
		start();
		runAndStop(CONTROL, BUTTON_CONTROL);
		assertLabel(FILE, "切断", Color.blue);
	}

	@Test
	void fileTransfer() throws Exception
	{
		start();
		runAndStop(FILE, BUTTON_FILE);
		assertLabel(CONTROL, "切断", Color.blue);
	}

	@Test
	void statesTheOwnerReports() throws Exception
	{
		start();
		panel.setConnectStat(status10.CONNECT_EXPIRED);
		assertLabel(CONNECT, "期限切れ", Color.red);
		panel.setConnectStat(status10.CONNECT_LOGON_FAIL);
		assertLabel(CONNECT, "接続に失敗", Color.red);
		assertButton(BUTTON_CONNECT, "ログオン", true);
		click(BUTTON_CONNECT);
		assertLabel(CONNECT, "接続中", Color.white);
		panel.setRemoteControlStat(status10.WORKER_FAIL);
		assertLabel(CONTROL, "接続に失敗", Color.red);
		panel.setFileTransferStat(status10.WORKER_INHIBIT);
		assertLabel(FILE, "禁止", Color.yellow);
		assertButton(BUTTON_FILE, "実行", false);
	}

	@Test
	void connectClickLogsOnOnlyFromLoggedOffFailedOrExpired() throws Exception
	{
		start();
		// Without an ssl parameter, a logon always ends in CONNECT_LOGON. The message carries the
		// starting state, so a failure shows which case broke.
		int[] logon = {status10.CONNECT_LOGOFF, status10.CONNECT_LOGON_FAIL, status10.CONNECT_EXPIRED};
		int[] logoff = {status10.CONNECT_LOGON, status10.CONNECT_LOGON_SSL, status10.CONNECT_INFINITE};
		for(int state : logon) {
			panel.setConnectStat(state);
			click(BUTTON_CONNECT);
			assertEquals(status10.CONNECT_LOGON, panel.getConnectStat(), "from " + state);
		}
		for(int state : logoff) {
			panel.setConnectStat(state);
			click(BUTTON_CONNECT);
			assertEquals(status10.CONNECT_LOGOFF, panel.getConnectStat(), "from " + state);
		}
	}

	@Test
	void failureTextStaysUntilRunning() throws Exception
	{
		start();
		// A failure text stays through NOT_EXIST and INFINITE, even though NOT_EXIST enables the
		// button again. Only RUNNING replaces it.
		panel.setFileTransferStat(status10.WORKER_FAIL);
		panel.setFileTransferStat(status10.WORKER_NOT_EXIST);
		assertLabel(FILE, "接続に失敗", Color.red);
		assertButton(BUTTON_FILE, "実行", true);
		panel.setFileTransferStat(status10.WORKER_INFINITE);
		assertLabel(FILE, "接続に失敗", Color.red);
		panel.setFileTransferStat(status10.WORKER_RUNNING);
		assertLabel(FILE, "接続中", Color.green);
		panel.setFileTransferStat(status10.WORKER_NOT_EXIST);
		assertLabel(FILE, "切断", Color.blue);
	}

	@Test
	void fileTransferInhibitLatchesButRemoteControlLeavesIt() throws Exception
	{
		start();
		// Both workers are inhibited, then both are set to RUNNING. Remote control takes the new
		// state, but file transfer keeps INHIBIT, and the getter still reports it.
		panel.setRemoteControlStat(status10.WORKER_INHIBIT);
		panel.setFileTransferStat(status10.WORKER_INHIBIT);
		assertButton(BUTTON_CONTROL, "実行", false);
		panel.setRemoteControlStat(status10.WORKER_RUNNING);
		panel.setFileTransferStat(status10.WORKER_RUNNING);
		assertLabel(CONTROL, "接続中", Color.green);
		assertLabel(FILE, "禁止", Color.yellow);
		assertEquals(status10.WORKER_INHIBIT, panel.getFileTransferStat());
		assertButton(BUTTON_FILE, "実行", false);
	}

	@Test
	void workerClickInStartStateSendsNothing() throws Exception
	{
		start();
		// Both worker buttons are disabled at start, so these clicks report no event and both
		// states stay WORKER_INFINITE.
		click(BUTTON_CONTROL);
		click(BUTTON_FILE);
		assertEquals(status10.WORKER_INFINITE, panel.getRemoteControlStat());
		assertEquals(status10.WORKER_INFINITE, panel.getFileTransferStat());
	}

	@Test
	void panelStaysCentredInTheApplet() throws Exception
	{
		start();
		// The panel keeps its 400 by 200 size and is centred in the new space, at (800-400)/2 =
		// 200 and (500-200)/2 = 150. The button bounds show that the children move with it.
		resize(800, 500);
		assertEquals(new java.awt.Rectangle(200, 150, 400, 200), panel.getBounds());
		assertEquals(new java.awt.Rectangle(290, 140, 90, 22), button(BUTTON_CONTROL).getBounds());
		// In a space smaller than the panel, centring gives negative offsets: (300-400)/2 = -50
		// and (100-200)/2 = -50.
		resize(300, 100);
		assertEquals(-50, panel.getX());
		assertEquals(-50, panel.getY());
	}
}
