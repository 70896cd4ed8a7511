// Stand-in for an R8-renamed one-type-parameter interface (p0.e) that the app's MultiPurposeTask implements; no member of it is called in the sources.
package p0;

public interface e<T> {
}
