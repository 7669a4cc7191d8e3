package pac1.Bean.acl.dto;

/**
 * The RSA key pair (Base64 text) that signs REST API tokens, as kept in the config database's
 * "token" collection and in webapps/sys/config/.EncryptionKeyPair.
 */
public class PublicPrivateEncryptionKey {
	private String publicKey;
	private String privateKey;

	public String getPublicKey() { return publicKey; }
	public void setPublicKey(String publicKey) { this.publicKey = publicKey; }
	public String getPrivateKey() { return privateKey; }
	public void setPrivateKey(String privateKey) { this.privateKey = privateKey; }
}
