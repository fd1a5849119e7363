/*
 * A fixed-size status panel that shows client and server pictures, the connection state, and the
 * states of two workers (remote control and file transfer), each with a button. The panel is its
 * own layout manager. One coordinate table places the ten child components and also gives the
 * positions where paint draws four images. The owner reports changes through the synchronized
 * set*Stat methods, which store the state, rewrite the labels and captions, and enable or disable
 * the buttons. Button clicks become EVENT_* codes, chosen from the stored state and sent to the
 * owning mainp10 through notifyEvent.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.Point;

public class status10 extends Panel implements LayoutManager {

	final String Copyright = "Licensed Materials - Property of Example Corp   26L4430 (C) Copyright Example Corp. 1997, 1998   All rights reserved.   US Government Users Restricted Rights Use, duplication or disclosure   restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Worker states shared by remote control and file transfer. WORKER_INFINITE is the start
	 * state, with blank status text and a disabled worker button.
	 */
	static final int WORKER_INFINITE = 0;
	static final int WORKER_NOT_EXIST = 1;
	static final int WORKER_RUNNING = 2;
	static final int WORKER_FAIL = 3;
	static final int WORKER_INHIBIT = 4;

	/**
	 * Connection states. CONNECT_INFINITE is the start state, with blank status and a disabled
	 * connect button. CONNECT_LOGON and CONNECT_LOGON_SSL are the two connected states.
	 */
	static final int CONNECT_INFINITE = 0;
	static final int CONNECT_LOGON = 1;
	static final int CONNECT_LOGON_SSL = 2;
	static final int CONNECT_LOGOFF = 3;
	static final int CONNECT_LOGON_FAIL = 4;
	static final int CONNECT_EXPIRED = 5;

	/**
	 * Indexes into panelComponent and rows of geometory. Indexes 0 to 6 are labels and 7 to 9 are
	 * buttons. Indexes 10 to 13 are only rows that paint uses for images; they are not components.
	 */
	private final int compLabelUserId = 0;
	private final int compLabelServerName = 1;
	private final int compLabelConnectStatus = 2;
	private final int compLabelControl = 3;
	private final int compLabelControlStatus = 4;
	private final int compLabelFile = 5;
	private final int compLabelFileStatus = 6;
	private final int compButtonConnect = 7;
	private final int compButtonControl = 8;
	private final int compButtonFile = 9;
	private final int compBitmapClient = 10;
	private final int compBitmapServer = 11;
	private final int compBitmapSSL = 12;
	private final int compBitmapConnect = 13;
	/**
	 * Only the first ten geometory rows become components, and the image rows start at this same
	 * value, 10.
	 */
	private final int cntPanelComponent = 10;

	private Button buttonLogon, buttonControl, buttonFile;
	private Image imageServer, imageClient, imageSSL, imageConnect;
	/**
	 * Each entry is four ints, so entry n starts at n * 4. For example, the control button (8)
	 * reads elements 32 to 35, giving x 290, y 140, width 90 and height 22.
	 */
	private int [] geometory = {
	//left,top,width,hight
		15,80,100,25,			//UserId
		285,80,100,25,			//ServerName
		140,60,120,25, 			//Connect status
		20,140,160,25,			//Control
		190,140,80,25,			//ControlStatus
		20,170,160,25,			//File transfer
		190,170,80,25,			//FileTransfer status
		155,5,90,22,			//Logon button
		290,140,90,22,			//Control button
		290,170,90,22,			//FileTran button
		40,20,50,50,			//client image
		310,20,50,50,			//server image
		172,90,55,35,			//SSL image
		90,43,220,5,			//connect image
		};
	/**
	 * Fixed size, reported as both the preferred and minimum layout size and used to centre the
	 * panel in the owner.
	 */
	private Dimension panelSize = new Dimension(400,200);
	private Point panelPoint = new Point(0,0);
	private Component []panelComponent = new Component[cntPanelComponent];
	private mrimain mri = new mrimain();

	/**
	 * Current states, read by handleButtonDown to decide what a click means. The fFail flags
	 * remember an unrecovered worker failure: they are set on WORKER_FAIL and cleared on
	 * WORKER_RUNNING.
	 */
	private int statConnect = CONNECT_INFINITE;
	private int statRemoteControl = WORKER_INFINITE;
	private int statFileTransfer = WORKER_INFINITE;
	private boolean fFailRemoteControl = false;
	private boolean fFailFileTransfer = false;

	/**
	 * Codes passed to mainp10.notifyEvent when a button is clicked.
	 */
	static final int EVENT_LOGON = 0;
	static final int EVENT_LOGOFF = 1;
	static final int EVENT_START_REMOTE_CONTROL = 2;
	static final int EVENT_STOP_REMOTE_CONTROL = 3;
	static final int EVENT_START_FILE_TRANSFER = 4;
	static final int EVENT_STOP_FILE_TRANSFER = 5;

	/**
	 * The owning applet serves as image source, size reference for centring, and receiver of
	 * button events.
	 */
	mainp10 eventListener;

    public status10(mainp10 parent)
    {
       Font labelFont;
		eventListener = parent;
		// Images are requested from the applet's code base; getImage returns at once and the
		// pixels arrive later, reported through imageUpdate.
		imageServer = eventListener.getImage(eventListener.getCodeBase(),"server.gif");
		imageClient = eventListener.getImage(eventListener.getCodeBase(),"client.gif");
		imageSSL = eventListener.getImage(eventListener.getCodeBase(),"ssl.gif");
		imageConnect = eventListener.getImage(eventListener.getCodeBase(),"line.gif");

		this.setBackground(Color.black);
		// The panel lays out its own children, so layoutContainer below runs for this panel.
		this.setLayout(this);

		panelComponent[compLabelUserId] = new Label();
		panelComponent[compLabelServerName] = new Label();
		panelComponent[compLabelConnectStatus] = new Label("");
		panelComponent[compLabelControl] = new Label("リモートコントロール");
		panelComponent[compLabelControlStatus] = new Label("");
		panelComponent[compLabelFile] = new Label("ファイル転送");
		panelComponent[compLabelFileStatus] = new Label("");
		panelComponent[compButtonConnect] = new Button("ログオン");
		panelComponent[compButtonControl] = new Button("実行");
		panelComponent[compButtonFile] = new Button("実行");

		labelFont = new Font("",Font.PLAIN,15);

		// Children are added in index order, which keeps them matched to the panelComponent
		// indexes.
		for(int i = 0 ; i< cntPanelComponent; i++)
			this.add(panelComponent[i]);

		// Indexes 0 to 6 are the labels, drawn white on the black panel; 7 to 9 are the buttons.
		for(int i = 0; i <= compLabelFileStatus; i++) {
			panelComponent[i].setBackground(Color.black);
			panelComponent[i].setForeground(Color.white);
		}
		for(int i = compButtonConnect; i <= compButtonFile; i++) {
			panelComponent[i].setBackground(Color.lightGray);
			panelComponent[i].setForeground(Color.black);
		}
		panelComponent[compLabelControl].setFont(labelFont);
		panelComponent[compLabelFile].setFont(labelFont);
		panelComponent[compLabelControlStatus].setFont(labelFont);
		panelComponent[compLabelFileStatus].setFont(labelFont);

		((Label)panelComponent[compLabelUserId]).setAlignment(Label.CENTER);
		((Label)panelComponent[compLabelServerName]).setAlignment(Label.CENTER);
		((Label)panelComponent[compLabelConnectStatus]).setAlignment(Label.CENTER);
		// Setting all three start states leaves every button disabled and every status label blank
		// until the owner reports real states.
		this.setConnectStat(CONNECT_INFINITE);
		setRemoteControlStat(WORKER_INFINITE);
		setFileTransferStat(WORKER_INFINITE);
    }

	/**
	 * Each child gets the fixed rectangle from its geometory row, ignoring target and the
	 * children's preferred sizes. The panel then centres itself in the owner. With a 600 by 400
	 * owner it moves to (100, 100) at 400 by 200. An owner smaller than panelSize gives a negative
	 * offset.
	 */
	public void layoutContainer(Container target)
	{
		int index,i;
		for(i = 0; i < cntPanelComponent; i++) {
			index = i * 4;
			panelComponent[i].reshape(geometory[index],geometory[index + 1],geometory[index + 2],geometory[index + 3]);
		}

		Dimension parentSize = eventListener.size();
		this.reshape((parentSize.width - this.panelSize.width )/ 2,
			(parentSize.height - this.panelSize.height) /2,
			panelSize.width,
			panelSize.height);
    }

    /**
     * Minimum and preferred size are both the fixed panelSize.
     */
    public Dimension minimumLayoutSize(Container target)
    {
        return preferredLayoutSize(target);
    } 

    public Dimension preferredLayoutSize(Container target)
    {
         return new Dimension(this.panelSize.width, this.panelSize.height);
    }       

    /**
     * Nothing is needed here, because components are tracked through panelComponent rather than
     * through the layout manager.
     */
    public void addLayoutComponent(String name, Component comp)
    {
    }

    public void removeLayoutComponent(Component comp)
    {
    }

	/**
	 * Images are drawn on the panel background beneath the children, at the left and top of their
	 * geometory rows and at natural size. The width and height in those rows are not used here.
	 * The line image shows in both connected states, but the SSL image only in CONNECT_LOGON_SSL.
	 * This is why setConnectStat repaints after each change.
	 */
	public void paint(Graphics g)
	{
		int imageIndex;

		imageIndex = compBitmapServer * 4;
		g.drawImage(imageServer,
			geometory[imageIndex],
			geometory[imageIndex + 1],
			this);
		imageIndex = compBitmapClient * 4;
		g.drawImage(imageClient,
			geometory[imageIndex],
			geometory[imageIndex + 1],
			this);
		if(statConnect == CONNECT_LOGON || statConnect == CONNECT_LOGON_SSL) {
			imageIndex = compBitmapConnect * 4;
			g.drawImage(imageConnect,
				geometory[imageIndex],
				geometory[imageIndex + 1],
				this);
		}
		if(statConnect == CONNECT_LOGON_SSL) {
			imageIndex = compBitmapSSL * 4;
			g.drawImage(imageSSL,
				geometory[imageIndex],
				geometory[imageIndex + 1],
				this);
		}
	}

 	/**
 	 * When ImageObserver.SOMEBITS is set, the method returns true, which keeps
 	 * updates coming but skips any repaint the superclass would schedule. Other flags, such as
 	 * ALLBITS, go to the superclass as usual.
 	 */
 	public boolean imageUpdate(Image img, int infoflags,
		int x, int y, int width, int height)
	{
		if( (infoflags & SOMEBITS)!=0 ) {
			return true;
		} else {
			return( super.imageUpdate( img, infoflags, x, y, width, height) );
		}
	}

	/**
	 * Stores the state, then takes the status text and colour from the switch. An unknown value
	 * gives blank status text in white and a blank, enabled button. In CONNECT_INFINITE the
	 * caption is left unchanged and the button is disabled; in every other state the button is
	 * enabled.
	 */
	synchronized void setConnectStat(int connectstatus)
	{
		String statusString = "";
		String connectLabel = "";
		Color color = Color.white;

		statConnect = connectstatus;
		
		switch(statConnect) {
			case CONNECT_INFINITE:
				connectLabel = "ログオン";
				color = Color.blue;
				break;
			case CONNECT_LOGON:
				statusString = "接続中";
				connectLabel = "ログオフ";
				color = Color.white;
				break;
			case CONNECT_LOGON_SSL:
				statusString = "SSLで接続中";
				connectLabel = "ログオフ";
				color = Color.white;
				break;
			case CONNECT_LOGOFF:
				statusString = "切断";
				connectLabel = "ログオン";
				color = Color.white;
				break;
			case CONNECT_LOGON_FAIL:
				statusString = "接続に失敗";
				connectLabel = "ログオン";
				color = Color.red;
				break;
			case CONNECT_EXPIRED:
				statusString = "期限切れ";
				connectLabel = "ログオン";
				color = Color.red;
				break;
		}
		((Label)panelComponent[compLabelConnectStatus]).setText(statusString);
		panelComponent[compLabelConnectStatus].setForeground(color);
		if(statConnect != CONNECT_INFINITE)
			((Button)panelComponent[compButtonConnect]).setLabel(connectLabel);
		if(statConnect != CONNECT_INFINITE)
			panelComponent[compButtonConnect].enable();
		else
			panelComponent[compButtonConnect].disable();
		this.repaint();
	}

	synchronized int getConnectStat()
	{
		return statConnect;
	}

	/**
	 * Unlike setFileTransferStat, this setter has no inhibit guard, so remote control can leave
	 * WORKER_INHIBIT again.
	 */
	synchronized void setRemoteControlStat(int workerstatus)
	{
		statRemoteControl = workerstatus;
		
		if(workerstatus == WORKER_RUNNING)
			fFailRemoteControl = false;
		else if(workerstatus == WORKER_FAIL)
			fFailRemoteControl = true;

		setWorkerStat(statRemoteControl, compLabelControlStatus, compButtonControl, fFailRemoteControl);
	}

	/**
	 * Once file transfer is WORKER_INHIBIT, every later call returns here. The state, text and
	 * disabled button then stay fixed for the panel's lifetime.
	 */
	synchronized void setFileTransferStat(int workerstatus)
	{
		if(statFileTransfer == WORKER_INHIBIT)
			return;

		statFileTransfer = workerstatus;

		if(workerstatus == WORKER_RUNNING)
			fFailFileTransfer = false;
		else if(workerstatus == WORKER_FAIL)
			fFailFileTransfer = true;
		
		setWorkerStat(statFileTransfer, compLabelFileStatus, compButtonFile, fFailFileTransfer);
	}


	synchronized int getRemoteControlStat()
	{
		return statRemoteControl;
	}

	synchronized int getFileTransferStat()
	{
		return statFileTransfer;
	}

	/**
	 * Shared by both workers; statusIndex and buttonIndex pick which label and button to change.
	 * fFail is the caller's failure flag. The WORKER_FAIL and WORKER_INHIBIT cases reset the local
	 * copy so their own texts are always shown. For example, WORKER_NOT_EXIST after a failure
	 * changes the caption and enables the button, but leaves the red failure text.
	 */
	void setWorkerStat(int workerstatus,int statusIndex, int buttonIndex, boolean fFail)
	{
		String statusString = "";
		String buttonLabel = "";
		Color color = Color.white;

		switch(workerstatus) {
			case WORKER_NOT_EXIST:
				statusString = "切断";
				buttonLabel = "実行";
				color = Color.blue;
				break;
			case WORKER_RUNNING:
				statusString = "接続中";
				buttonLabel = "停止";
				color = Color.green;
				break;
			case WORKER_FAIL:
				statusString = "接続に失敗";
				buttonLabel = "実行";
				color = Color.red;
				fFail = false;
				break;
			case WORKER_INHIBIT:
				statusString = "禁止";
				buttonLabel = "実行";
				color = Color.yellow;
				fFail = false;
				break;
			case WORKER_INFINITE:
				statusString = "";
				buttonLabel = "実行";
				color = Color.white;
				break;
		}
		// after a failure the status label keeps the failure text until the worker runs again
		if(fFail == false) {
			((Label)panelComponent[statusIndex]).setText(statusString);
			panelComponent[statusIndex].setForeground(color);
		}
		// WORKER_INFINITE keeps the current caption. The button is enabled in WORKER_NOT_EXIST,
		// WORKER_RUNNING, WORKER_FAIL and unknown values.
		if(workerstatus != WORKER_INFINITE)
			((Button)panelComponent[buttonIndex]).setLabel(buttonLabel);
		if(workerstatus != WORKER_INFINITE && workerstatus != WORKER_INHIBIT)
			panelComponent[buttonIndex].enable();
		else
			panelComponent[buttonIndex].disable();
	}

	/**
	 * Sets label 0, placed on the client side below the client image.
	 */
	public void setUserId(String userId)
	{
		((Label)panelComponent[compLabelUserId]).setText(userId);
	}

	/**
	 * Sets label 1, placed on the server side below the server image.
	 */
	public void setServerName(String serverName)
	{
		((Label)panelComponent[compLabelServerName]).setText(serverName);
	}


     /**
      * Every ACTION_EVENT reaching the panel is treated as a button click and reported as handled,
      * whatever its target.
      */
     public boolean handleEvent(Event event)
     {
		switch (event.id) {
			case Event.ACTION_EVENT:
				handleButtonDown(event.target);
				return true;

			default:
               return super.handleEvent(event);
			}
    }

	/**
	 * A connect click from CONNECT_LOGOFF, CONNECT_EXPIRED or CONNECT_LOGON_FAIL asks to log on.
	 * From any other state, including both connected ones, it asks to log off.
	 */
	void handleButtonDown(Object eventTarget)
	{

		/* Connect---------------*/
		if(eventTarget == panelComponent[compButtonConnect]) {
			if(statConnect == CONNECT_LOGOFF 
				|| statConnect == CONNECT_EXPIRED 
				|| statConnect == CONNECT_LOGON_FAIL)
				eventListener.notifyEvent(status10.EVENT_LOGON);
			else
				eventListener.notifyEvent(status10.EVENT_LOGOFF);
			return;
		}

		// While the worker is running, a click asks to stop. In any other state except
		// WORKER_INFINITE it asks to start. In WORKER_INFINITE nothing is sent.
		if(eventTarget == this.panelComponent[compButtonControl]) {
			if(statRemoteControl == WORKER_RUNNING) {
				eventListener.notifyEvent(status10.EVENT_STOP_REMOTE_CONTROL);
				return;
			} else if(statRemoteControl != WORKER_INFINITE) {
				eventListener.notifyEvent(status10.EVENT_START_REMOTE_CONTROL);
				return;
			}
		}

		// File transfer follows the same rule as remote control, using its own state.
		if(eventTarget == this.panelComponent[compButtonFile]) {
			if(statFileTransfer == WORKER_RUNNING) {
				eventListener.notifyEvent(status10.EVENT_STOP_FILE_TRANSFER);
				return;
			} else if(statFileTransfer != WORKER_INFINITE) {
				eventListener.notifyEvent(status10.EVENT_START_FILE_TRANSFER);
				return;
			}
		}
	}

}
