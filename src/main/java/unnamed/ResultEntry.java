/*
 * Holds an integer result code and a Bundle in final fields.
 */
package unnamed;

import android.os.Bundle;

/**
 * 包装结果和数据的类
 */
public final class ResultEntry
{
	public final int code;
	public final Bundle data;

	public ResultEntry(int code, Bundle data)
	{
		this.code = code;
		this.data = data;
	}
}
