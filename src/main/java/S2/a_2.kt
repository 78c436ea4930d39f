package S2

import java.util.concurrent.ThreadFactory

/**
 * Makes the threads of an executor, each named after name. kind picks the factory, as in
 * CallbackDispatcher.
 */
class a_2(private val name: String, private val kind: Int) : ThreadFactory {
    override fun newThread(runnable: Runnable): Thread = Thread(runnable, name)
}
