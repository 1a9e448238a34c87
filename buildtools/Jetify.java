import com.android.tools.build.jetifier.core.config.Config;
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Build helper: rewrites AARs that use the old android.support.* libraries to androidx.*
 * (jetifier-processor), for AndroidPrep to unpack like any other AAR.
 * Usage: java -cp 'jetifier-lib/*' Jetify.java OUT_DIR AAR...
 */
public class Jetify {
  public static void main(String[] args) throws Exception {
    File out = new File(args[0]);
    out.mkdirs();
    Set<FileMapping> files = new LinkedHashSet<>();
    for (int i = 1; i < args.length; i++) {
      for (String p : args[i].split(File.pathSeparator)) {
        if (p.isEmpty()) continue;
        File in = new File(p);
        File to = new File(out, in.getName());
        if (to.isFile() && to.lastModified() >= in.lastModified()) continue;
        files.add(new FileMapping(in, to));
      }
    }
    if (files.isEmpty()) return;
    Config config = ConfigParser.INSTANCE.loadDefaultConfig();
    Processor processor = Processor.Companion.createProcessor3(
        config, false, false, true, false, false, null);
    processor.transform2(files, true, false);
    System.out.println("[Jetify] " + files.size() + " AAR(s) written to " + out);
  }
}
