/*
 * Adapts a plain (Any?) -> Unit function into an Observer that forwards each delivered value to
 * that function.
 */
package com.garsaria.greenflag.rescueme.rescue.rmeloggedin.fragment

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

// Wraps a function as an Observer; equality follows the wrapped function.
private class ObserverFunctionAdapter(private val function:(Any?) -> Unit):Observer<Any?> , FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function(value)
    }

    /**
     * Any Observer that is also a FunctionAdapter counts as equal when its delegate equals this
     * one's. Two adapters wrapping the same function therefore match as the same observer.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter
                && getFunctionDelegate() == other.getFunctionDelegate()
    }

    /**
     * Hashes the delegate so that equal adapters hash alike, consistent with equals.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

}
