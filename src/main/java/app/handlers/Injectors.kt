package app.handlers

/** Injector of the Application; the app has no injected fields, so it declares no member. */
interface ApplicationInjector

/** Injector of MainActivity; MainActivity has no injected fields, so it declares no member. */
interface MainActivityInjector
