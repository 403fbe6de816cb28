/*
 * Audio kit callback that adds a single method receiving an integer result code.
 */
package unnamed;

public interface ResultCallback3 extends com.huawei.multimedia.audiokit.interfaces.IAudioKitCallback {

	public void onResult(int code);
	
}
