package unnamed;

/**
 * One round over a shared CipherState; implementations may ignore both arrays.
 */
interface BlockTransform {
	void transform(byte[] input, byte[] output);
}
