/*
 * Fluent builder for a GroundSource: each setter stores one value and returns the same builder,
 * and build passes the collected parts to the GroundSource constructor.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.netease.cloudmusic.live.ground.app.ground.source.GroundSource
import com.netease.cloudmusic.live.ground.app.role.IUser

class SourceBuilder<U : IUser> {

    /**
     * The enabled flag, interval and self role go into this one options object, which starts from
     * the SourceOptions defaults and is passed to every source this builder builds.
     */
    private val options = SourceOptions()

    /**
     * These three lateinit parts have no defaults, so build throws
     * UninitializedPropertyAccessException unless setSelfLiveData, setFactory and setLoader were
     * all called first.
     */
    private lateinit var selfLiveData: MutableLiveData<UserSeatState<U>>
    private lateinit var factory: DataFetcher<U>
    private lateinit var loader: SeatStateConverter<U>

    fun build(): GroundSource<U> {
        return GroundSource(factory, loader, selfLiveData, options)
    }

    fun setFactory(factory: DataFetcher<U>): SourceBuilder<U> {
        this.factory = factory
        return this
    }

    fun setEnabled(input: Boolean): SourceBuilder<U> {
        options.isEnabled = input
        return this
    }

    fun setLoader(loader: SeatStateConverter<U>): SourceBuilder<U> {
        this.loader = loader
        return this
    }

    fun setInterval(input: Long): SourceBuilder<U> {
        options.interval = input
        return this
    }

    fun setSelfLiveData(self: MutableLiveData<UserSeatState<U>>): SourceBuilder<U> {
        this.selfLiveData = self
        return this
    }

    fun setSelfRole(selfRole: ValueProvider<Unit?>): SourceBuilder<U> {
        options.selfRole = selfRole
        return this
    }
}
