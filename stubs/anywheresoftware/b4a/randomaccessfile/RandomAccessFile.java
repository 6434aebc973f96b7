// Stand-in for the B4A RandomAccessFile library: objects serialized and encrypted with a key made
// from a password (javax.crypto), each stored with its length at a position. This is the data
// file's own format.
package anywheresoftware.b4a.randomaccessfile;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class RandomAccessFile {
    private static final int SALT = 16;
    private java.io.RandomAccessFile file;
    public long CurrentPosition;

    public void Initialize(String dir, String fileName, boolean readOnly) throws Exception {
        file = new java.io.RandomAccessFile(new File(dir, fileName), readOnly ? "r" : "rw");
        CurrentPosition = 0;
    }

    private static Cipher cipher(int mode, String password, byte[] salt) throws Exception {
        PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, 1000, 128);
        byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(salt));
        return cipher;
    }

    /** Writes [length][salt][encrypted object] at the position and moves CurrentPosition past it. */
    public void WriteEncryptedObject(Object object, String password, long position) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        // Objects go through Java serialization here, unlike the B4A library, which writes them in
        // its own serialized format.
        out.writeObject(object);
        out.close();
        byte[] salt = new byte[SALT];
        new SecureRandom().nextBytes(salt);
        byte[] sealed = cipher(Cipher.ENCRYPT_MODE, password, salt).doFinal(bytes.toByteArray());
        file.seek(position);
        file.writeInt(SALT + sealed.length);
        file.write(salt);
        file.write(sealed);
        CurrentPosition = file.getFilePointer();
    }

    public Object ReadEncryptedObject(String password, long position) throws Exception {
        file.seek(position);
        byte[] data = new byte[file.readInt()];
        file.readFully(data);
        CurrentPosition = file.getFilePointer();
        byte[] salt = java.util.Arrays.copyOf(data, SALT);
        byte[] plain = cipher(Cipher.DECRYPT_MODE, password, salt).doFinal(data, SALT, data.length - SALT);
        ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(plain));
        try {
            return in.readObject();
        } finally {
            in.close();
        }
    }

    public void Close() throws Exception {
        file.close();
    }
}
