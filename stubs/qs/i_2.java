// Stand-in for kotlin-reflect's SimpleTypeMarker (minified qs.i_2); kotlin-reflect is not a
// dependency here.
package qs;

public interface i_2 {
}
