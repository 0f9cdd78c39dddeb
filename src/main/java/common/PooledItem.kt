package common

/** An element that SimplePool.push stores without the duplicate check. */
interface PooledItem
