// Stand-in for Google Play services' tasks OnSuccessListener, minified e: c = onSuccess(result).
package yl;

public interface e_2 {
    void c(Object result);
}
