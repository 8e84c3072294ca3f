package u2;

/**
 * Stand-in for the mobile ads SDK's ad request, built from its builder a_2. The app asks for no
 * targeting, so it carries nothing.
 */
public class d_2 {

  public d_2( a_2 builder ) {
  }

  public static class a_2 {
  }

}
