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
        fileupload.FileUploadServlet.main(new String[] {"8080", folder.toString()});
        Path binary = Files.write(Files.createTempFile(null, null), new byte[] {0, 13, 10, 45, 45, -1});
        HttpFileUploader uploader = new HttpFileUploader();
        uploader.upload(List.of(Map.of("file", binary.toFile(), "filename", "saved", "directory", "docs"), Map.of("file", new File("pom.xml"))));
        uploader.close();
        assertEquals(-1, Files.mismatch(binary, folder.resolve("docs/saved")));
        assertEquals(-1, Files.mismatch(Path.of("pom.xml"), folder.resolve("pom.xml")));
    }
}
