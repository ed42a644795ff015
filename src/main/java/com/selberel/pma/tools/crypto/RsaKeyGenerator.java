/*
 * Builds an RSA key set by running openssl and cat through /bin/sh and storing each command's
 * standard output in the result map. The steps share files in the process working directory: the
 * iOS private step writes keyFile, the Java public step derives rsa_public_key.pem from it, the
 * iOS public step only prints that file, and the Java private step converts keyFile to PKCS#8 in
 * java_private_key.pem. generateAll runs them in that order, and the methods are synchronized on
 * the class so their calls do not interleave on those files.
 */
package com.selberel.pma.tools.crypto;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.MessageFormat;
import java.util.HashMap;

public class RsaKeyGenerator {
    final static String IOS_PRIVATE_KEY ="IOS_PRIVATE";
    final static String JAVA_PRIVATE_KEY ="JAVA_PRIVATE";
    final static String PUBLIC_KEY ="PUBLIC";
    /**
     * Fills the keys IOS_PRIVATE, JAVA_PUBLIC, IOS_PUBLIC and JAVA_PRIVATE, overwriting any
     * existing entries with those names.
     */
    public final static synchronized void generateAll(String keyFile , HashMap<String, String> result  ) throws Exception {
        generateIosPrivateKey(keyFile, result);
        generateJavaPublicKey(keyFile, result);
        generateIosPublicKey(keyFile, result);
        generateJavaPrivateKey(keyFile, result);
    }
    public final static synchronized void generateIosPrivateKey ( String keyFile , HashMap<String, String> result ) throws Exception {
        try {
            // Both {0} places get the quoted path, so a name with spaces or quotes stays one
            // argument; 1024 is the key size in bits.
            String command = MessageFormat .format("openssl genrsa -out {0} 1024 && cat {0}",shellQuote(keyFile));
            String[] shellArgs = {"/bin/sh","-c",command};
            ProcessBuilder pb = new ProcessBuilder(shellArgs);
            System.out.println("encryption: " + "\n" + command);
            result.put( IOS_PRIVATE_KEY ,  readProcessOutput(pb.start(),"IOS"));
        } catch (Exception e) {
            throw new Exception(e);
        }
    }
    public final static synchronized void generateIosPublicKey(String keyFile, HashMap<String, String> result) throws Exception {
        try {
            // The pattern has no placeholder, so keyFile does not change the command; it needs
            // rsa_public_key.pem from generateJavaPublicKey.
            String command = MessageFormat.format(" cat rsa_public_key.pem",keyFile);
            String[] shellArgs = {"/bin/sh","-c",command};
            ProcessBuilder pb = new ProcessBuilder(shellArgs);
            System.out.println("encryption: " + "\n" + command);
            result.put( "IOS_PUBLIC" ,  readProcessOutput(pb.start(),"IOS"));
        } catch (Exception e) {
            throw new Exception(e);
        }
    }

    public final static synchronized void generateJavaPrivateKey ( String keyFile , HashMap<String, String> result ) throws Exception {
        try {
            String command = MessageFormat .format("openssl pkcs8 -topk8 -inform PEM -in {0} -outform PEM -nocrypt -out java_private_key.pem && cat java_private_key.pem",shellQuote(keyFile));
            String[] shellArgs = {"/bin/sh","-c",command};
            ProcessBuilder pb = new ProcessBuilder(shellArgs);
            System.out.println("encryption: " + "\n" + command);
            result.put( JAVA_PRIVATE_KEY ,  readProcessOutput(pb.start(),"JAVA"));
        } catch (Exception e) {
            throw new Exception(e);
        }
    }
    public final static synchronized void generateJavaPublicKey ( String keyFile , HashMap<String, String> result ) throws Exception {
        try {
            String command = MessageFormat .format(" openssl rsa -in {0} -pubout -out rsa_public_key.pem && cat rsa_public_key.pem",shellQuote(keyFile));
            String[] shellArgs = {"/bin/sh","-c",command};
            ProcessBuilder pb = new ProcessBuilder(shellArgs);
            System.out.println("encryption: " + "\n" + command);
            result.put( "JAVA_PUBLIC" ,  readProcessOutput(pb.start(),"JAVA"));
        } catch (Exception e) {
            throw new Exception(e);
        }
    }

    /** Quotes a value so the shell treats it as one literal argument. */
    private static String shellQuote(String value) {
        if (value == null) {
            return null;
        }
        // Closes the quote, adds an escaped quote and reopens, e.g. a'b becomes 'a'\''b'; null
        // passes through unchanged.
        return "'" + value.replace("'", "'\\''") + "'";
    }

    /**
     * Reads only standard output, until the process closes it; standard error is not collected.
     * Each kept line is prefixed with a carriage return, so lines "A" then "B" give "\rA\rB".
     */
    public final static String readProcessOutput(final Process process, String compileFrom)  throws IOException {
        StringBuilder out = new StringBuilder();
        BufferedInputStream in = null;
        BufferedReader reader = null;
        try {
            in = new BufferedInputStream(process.getInputStream());
            reader = new BufferedReader(new InputStreamReader(in));
            String line = null;
            while ((line = reader.readLine()) != null) {
                // for the Java key, lines containing "--" are left out
                if(compileFrom=="JAVA"&&line.contains("--")){
                }else {
                    out.append("\r");
                    out.append(line);
                }
            }
        } catch(IOException ioe) {
            throw(ioe);
        } finally {
            reader.close();
            in.close();
        }
        return out.toString();
    }
}
