// Stand-in for androidx's AppCompatActivity (shrunk name a.b.a.m).
package a.b.a;

import androidx.appcompat.app.AppCompatActivity;

public class m extends AppCompatActivity {
}
