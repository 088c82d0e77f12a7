package app.functions

import java.io.Serializable

/** A one-argument function (a view factory or updater, a plugin installer). */
interface ComposeFunction1 : Function1<Any?, Any?>

/** A three-argument function: a composable slot (value, composer, changed) or a send hook. */
interface ComposeFunction2 : Function3<Any?, Any?, Any?, Any?>

/** A three-argument function: a response hook (context, subject, continuation). */
interface ComposeFunction3 : Function3<Any?, Any?, Any?, Any?>

/** A four-argument composable slot (value, size, composer, changed). */
interface ComposableSlot : Function4<Any?, Any?, Any?, Any?, Any>

/** A five-argument composable slot whose last argument is serializable. */
interface ComposeFunction5 : Function5<Any?, Any?, Any?, Any?, Serializable?, Any>

/** A callback without arguments (a plugin's release). */
interface ActionCallback : Function0<Any?>
