package app.eventloop

/** The base an [EventLoop] is built on; it adds no members of its own. */
abstract class EventLoopBase
