/*
 * The applet that owns status10. init places the panel, which lays out the applet too and so
 * stays centred in it, fills the user id and server name from the applet parameters and reports
 * the start state. notifyEvent answers each EVENT_* code by reporting the new states back to the
 * panel; there is no remote-control server behind them.
 */
import java.applet.Applet;

public class mainp10 extends Applet {

	status10 status;

	public void init()
	{
		status = new status10(this);
		this.setLayout(status);
		this.add(status);
		status.setUserId(getParameter("userid"));
		status.setServerName(getParameter("servername"));
		status.setConnectStat(status10.CONNECT_LOGOFF);
	}

	void notifyEvent(int event)
	{
		switch(event) {
			case status10.EVENT_LOGON:
				status.setConnectStat("true".equals(getParameter("ssl")) ? status10.CONNECT_LOGON_SSL : status10.CONNECT_LOGON);
				status.setRemoteControlStat(status10.WORKER_NOT_EXIST);
				status.setFileTransferStat(status10.WORKER_NOT_EXIST);
				break;
			case status10.EVENT_LOGOFF:
				status.setConnectStat(status10.CONNECT_LOGOFF);
				status.setRemoteControlStat(status10.WORKER_INFINITE);
				status.setFileTransferStat(status10.WORKER_INFINITE);
				break;
			case status10.EVENT_START_REMOTE_CONTROL:
				status.setRemoteControlStat(status10.WORKER_RUNNING);
				break;
			case status10.EVENT_STOP_REMOTE_CONTROL:
				status.setRemoteControlStat(status10.WORKER_NOT_EXIST);
				break;
			case status10.EVENT_START_FILE_TRANSFER:
				status.setFileTransferStat(status10.WORKER_RUNNING);
				break;
			case status10.EVENT_STOP_FILE_TRANSFER:
				status.setFileTransferStat(status10.WORKER_NOT_EXIST);
				break;
		}
	}
}
