// Compile-time stand-in that only arouter-compiler sees (it looks up this support-library type); it is not in the app.
package android.support.v4.app; public class Fragment {}
