package start

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.netease.bae.app.LoadingActivity
import com.netease.bae.user.i.Session
import com.netease.bae.user.i.event.LoginInfo
import com.netease.cloudmusic.eventcenter.IEventCenter
import com.netease.cloudmusic.network.INetworkService
import com.netease.live.login.abroad.network.MiddleLoginService
import com.talkhub.server.AppServer
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.ServiceFacade
import unnamed.UserEventObservers
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** What the job tests share: the app's start as a user meets it, and looking through a window. */
object JobStart {

    /**
     * Runs the launcher (logged out, it loads the app), logs in with the app's own login call; returns the user id.
     * The test class starts AppServer in its @BeforeClass: the app reads the server's address when it is created.
     */
    fun startLoggedIn(): String {
        Robolectric.buildActivity(LoadingActivity::class.java).setup()
        settle()
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val login = ServiceFacade.getService(INetworkService::class.java).apiRetrofit.create(MiddleLoginService::class.java)
        val me = runBlocking { login.anonymousLogin() }.data!!.userId!!
        Session.onLogin(me)
        // and tells the app of it, as its login does (UserBizServiceImpl.loginSuccess): the IM session service binds on it
        ServiceFacade.getService(IEventCenter::class.java).of(UserEventObservers::class.java).login()
            .broadcast(LoginInfo(me, false, Session.getProfile()))
        settle()
        return me
    }

    /** Lets the main looper and the app's background work run; then a second passes, so taps are past the click debounce. */
    fun settle(rounds: Int = 20) {
        repeat(rounds) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** The list's row that shows text, scrolled into view; fails when no row shows it. */
    fun row(list: RecyclerView, text: String): View {
        for (i in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(i)
            shadowOf(Looper.getMainLooper()).idle()
            find(list, text)?.let { settle(); return clickable(it) }
        }
        throw AssertionError("no row $text")
    }

    /** The view that takes the taps on view: itself or its nearest parent with a click listener. */
    fun clickable(view: View): View = if (view.hasOnClickListeners()) view else clickable(view.parent as View)

    /** The activity that the app asked to start last, brought to resumed. */
    fun <T : Activity> next(type: Class<T>): T {
        val intent: Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        check(intent?.component?.className == type.name) { "started ${intent?.component?.className}, not ${type.name}" }
        return Robolectric.buildActivity(type, intent).setup().get().also { settle() }
    }

    /** The window laid out at phone size (720x1280 px), as the start runner draws it; returns its root view. */
    fun layOut(activity: Activity): View = layOut(activity.window.decorView)

    /** A window's root view (an activity's or a dialog's) laid out at phone size; returns it. */
    fun layOut(root: View): View = root.apply {
        measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        layout(0, 0, 720, 1280)
    }

    /**
     * A finger's tap on the middle of view in its laid-out window (see layOut): the touch goes to whichever view lies
     * there, as on a phone, not to view itself; then the app settles.
     */
    fun tap(view: View) {
        check(view.isShown && view.width > 0 && view.height > 0) { "$view is not shown" }
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
        }
        settle()
    }

    fun find(view: View, text: String): View? = when {
        view is TextView && view !is EditText && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** The view and all views under it. */
    fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /** The data binding of the layout under root. */
    inline fun <reified T : ViewDataBinding> binding(root: View): T =
        views(root).firstNotNullOf { runCatching { DataBindingUtil.bind<ViewDataBinding>(it) as? T }.getOrNull() }

    /** The Compose root in a window, for reading and tapping its semantics nodes. */
    fun compose(view: View): View? = when {
        view is RootForTest -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { compose(view.getChildAt(it)) }
        else -> null
    }

    /** Another device's user: logs in anonymously on the server replacement; returns its id and cookie. */
    fun otherUser(): Pair<String, String> {
        val c = call("middle/account/anonymous/login", null)
        val cookie = c.getHeaderField("Set-Cookie").substringBefore(';')
        return Regex("\"userId\":\"?(\\d+)").find(read(c))!!.groupValues[1] to cookie
    }

    fun call(path: String, cookie: String?): HttpURLConnection =
        (URL(System.getProperty(AppServer.SETTING) + "/api/" + path).openConnection() as HttpURLConnection).apply {
            if (cookie != null) setRequestProperty("Cookie", cookie)
        }

    fun read(c: HttpURLConnection) = c.inputStream.bufferedReader().readText()
}
