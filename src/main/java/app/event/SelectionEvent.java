/*
 * Event holding an Integer value; STATE_ON is 0 and STATE_OFF is 1.
 */
package app.event;

public  class SelectionEvent {
	
	public static  Integer  STATE_ON = 0;
	public static  Integer  STATE_OFF = 1;
	
	public Integer value; 
	
	public SelectionEvent(Integer value){
		this.value = value;
	}
}
