/*
 * Tests HttpFileUploader against a local HTTP server started from the fileupload stub. A map with
 * no "file" entry must be rejected with a fixed message. Each map in an uploaded list must produce
 * a byte-identical copy under the temp folder, at directory/filename or at the file's own name
 * when those keys are absent.
 */
package com.ralvotra.uploader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class HttpFileUploaderTest
{
    @Test
    public void refusesMapWithoutFile() {
        Exception e = assertThrows(Exception.class, () -> new HttpFileUploader().upload(Map.of()));
        assertEquals("'file' key is required in the parameter", e.getMessage());
    }

    @Test
    public void savesEachUpload() throws Exception {
        Path folder = Files.createTempDirectory(null);
        // The server listens on port 8080 and is never stopped here, so the port must be free.
        fileupload.FileUploadServlet.main(new String[] {"8080", folder.toString()});
        File pom = new File("pom.xml");
        HttpFileUploader uploader = new HttpFileUploader();
        // Calling close before open checks that closing an unopened uploader does not throw.
        uploader.close();
        uploader.open();
        uploader.upload(List.of(Map.of("file", pom, "filename", "saved", "directory", "docs"), Map.of("file", pom)));
        uploader.close();
        // Files.mismatch returns -1 only when both files have identical content.
        assertEquals(-1, Files.mismatch(pom.toPath(), folder.resolve("docs/saved")));
        assertEquals(-1, Files.mismatch(pom.toPath(), folder.resolve("pom.xml")));
        // The server has no handler at this path, so the upload must fail.
        assertThrows(Exception.class, () -> new HttpFileUploader("localhost:8080/none").upload(Map.of("file", pom)));
    }
}
