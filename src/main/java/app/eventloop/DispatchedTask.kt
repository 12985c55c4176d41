package app.eventloop

/** A task an [EventLoop] queues and later runs. */
abstract class DispatchedTask<in T> : Runnable
