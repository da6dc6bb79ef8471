/*
 * ViewModel that holds an Application and returns it cast to the caller's chosen subtype.
 */
package androidx.lifecycle

import android.app.Application

@Suppress("LeakingThis")
public abstract class AndroidViewModel(application: Application) : ViewModel() {
	private val application: Application = application

	/**
	 * The cast is unchecked, so a wrong T fails where the result is used.
	 */
	@Suppress("UNCHECKED_CAST")
	public fun <T : Application> getApplication(): T = application as T
}
