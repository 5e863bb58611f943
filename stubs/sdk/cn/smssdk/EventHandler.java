package cn.smssdk;

// Stand-in for the SMS code SDK's EventHandler: told when a phone number is verified.
public abstract class EventHandler {

	public abstract void afterEvent(int event, int result, Object data);
}
