/*
 * Runs one client session end to end against a server on localhost: login, createContentID, upload
 * of two fresh temp files, queryBatch and logout, printing each raw reply. The content ID is read
 * from the createContentID reply and set on the upload and query batches. Every batch comes from
 * batch(), so all of them carry the same user, password and model code DOC.
 */
import com.welbera.client.SunEcmClientApi;
import com.welbera.client.bean.ClientBatchBean;
import com.welbera.client.bean.ClientBatchFileBean;
import com.welbera.client.bean.ClientFileBean;
import com.welbera.client.impl.SunECMClientRestApiImpl;

import java.io.File;
import java.nio.file.Files;

/**
 * Against the running stand-in (README): logs in, gets a content ID, uploads a batch of two files,
 * queries it back and logs out, printing each reply. Arguments: port user password (defaults are
 * the stand-in's).
 */
public class UploadExample {

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8021;
		String user = args.length > 1 ? args[1] : "admin";
		String password = args.length > 2 ? args[2] : "111";
		SunEcmClientApi client = new SunECMClientRestApiImpl("127.0.0.1", port, "SunECMDM");

		System.out.println("login:    " + client.login(user, password));
		String idReply = client.createContentID(batch(user, password), "group1");
		System.out.println("createID: " + idReply);
		// The ID is the third field after splitting on the separator. The separator holds no regex
		// metacharacters, so split treats it literally. A reply with fewer than three fields
		// throws ArrayIndexOutOfBoundsException here.
		String contentID = idReply.split("<<::>>")[2];

		ClientBatchBean upload = batch(user, password);
		upload.getIndex_Object().setContentID(contentID);
		ClientBatchFileBean part = new ClientBatchFileBean();
		part.setFilePartName("DOC");
		for (String text : new String[] { "first page", "second page" }) {
			File file = File.createTempFile("example", ".txt");
			// The temp files are kept until the JVM exits, which is after the upload has read
			// them.
			file.deleteOnExit();
			Files.write(file.toPath(), text.getBytes("UTF-8"));
			ClientFileBean fileBean = new ClientFileBean();
			fileBean.setFileName(file.getPath());
			fileBean.getOtherAtt().put("TITLE", "example");
			part.getFiles().add(fileBean);
		}
		upload.getDocument_Objects().add(part);
		System.out.println("upload:   " + client.upload(upload, "group1"));

		ClientBatchBean query = batch(user, password);
		query.getIndex_Object().setContentID(contentID);
		System.out.println("query:    " + client.queryBatch(query, "group1"));
		System.out.println("logout:   " + client.logout(user));
	}

	private static ClientBatchBean batch(String user, String password) {
		ClientBatchBean batch = new ClientBatchBean();
		batch.setUser(user);
		batch.setPassWord(password);
		batch.setModelCode("DOC");
		return batch;
	}
}
