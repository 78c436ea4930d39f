package S2

import java.util.concurrent.ThreadFactory

/**
 * Makes the threads of an executor, each named after name. kind is the factory's kind, as in
 * CallbackDispatcher; the only one used, HttpClient's 0, makes plain threads.
 */
class a_2(private val name: String, private val kind: Int) : ThreadFactory {
    override fun newThread(runnable: Runnable): Thread = Thread(runnable, name)
}
