package com.ralvotra.uploader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class HttpFileUploaderTest
{
    @Test
    public void refusesMapWithoutFile() {
        Exception e = assertThrows(Exception.class, () -> new HttpFileUploader().upload(new HashMap()));
        assertEquals("'file' key is required in the parameter", e.getMessage());
    }

    @Test
    public void savesEachUpload() throws Exception {
        Path folder = Files.createTempDirectory("uploads");
        fileupload.FileUploadServlet.main(new String[] {"8080", folder.toString()});
        HttpFileUploader uploader = new HttpFileUploader();
        uploader.upload(Map.of("file", new File("pom.xml"), "filename", "saved.xml", "directory", "docs"));
        uploader.close();
        assertEquals(-1, Files.mismatch(Path.of("pom.xml"), folder.resolve("docs/saved.xml")));
    }
}
