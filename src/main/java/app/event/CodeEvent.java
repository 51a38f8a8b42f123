/*
 * Event carrying an int code; ExitConfirmListener posts it with code 1.
 */
package app.event;

	public class CodeEvent {
		public int code;
		public CodeEvent(int code) {
			this.code = code;
		}
	}
