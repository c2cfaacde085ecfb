// Stand-in for Google Mobile Ads, not the real library: hears that MobileAds.initialize has finished.
package e5;

public interface c_2 {
    void a();
}
