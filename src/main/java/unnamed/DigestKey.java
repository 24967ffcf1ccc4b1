/*
 * Pairs a MessageDigest with its own DigestState, created once per instance and returned by every
 * getDigestState call.
 */
package unnamed;

import java.security.MessageDigest;

public final class DigestKey implements DigestStateProvider {
   public final MessageDigest digest;
   public final DigestState digestState = new DigestState();

   public DigestKey(MessageDigest digest) {
      this.digest = digest;
   }

   @Override
   public final DigestState getDigestState() {
      return this.digestState;
   }
}
